package com.galroto.ctf.common.scheduler;

import com.galroto.ctf.base.SfSystemException;

/**
 * Represents an exception that occurred in the scheduler service.
 */
public class SchedulerException extends SfSystemException {
	private static final long serialVersionUID = -7674337563713091646L;
	private static final String CODE_GENERAL_ERROR = "Error occurred in the Scheduler Service.";

    /**
     * Every instance carries the same general message; the cause keeps the detail.
     */
    public SchedulerException(Exception e) {
        super(CODE_GENERAL_ERROR, e);
    }
}
