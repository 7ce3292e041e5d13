/*
 * Signals an invalid kanban status or a failed status creation. The public constants hold message
 * texts for callers to pass to the String constructor, and the no-argument constructor falls back
 * to INVALID_KANBAN_STATUS.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Exception for invalid Kanban status or create status
 * 
 * 
 */
public class InvalidKanbanStatusException extends SfApplicationException {

    private static final long serialVersionUID = -302907625029968400L;

    public static final String INVALID_KANBAN_STATUS = "Attempt to create invalid status name: ";

    public static final String EMPTY_KANBAN_STATUS_NAME = "Attempt to create empty kanban status name: ";

    /**
     * The 64-character limit appears only in this text; the length check itself happens wherever
     * this exception is thrown.
     */
    public static final String INVALID_KANBAN_STATUS_NAME__LENGTH = "Kanban status name should not be more than 64 characters";

    public static final String INVALID_ARTIFACT_COUNT_MIN = "Invalid minimun contraint for kanban status";

    public static final String INVALID_ARTIFACT_COUNT_MAX = "Invalid minimun contraint for kanban status ";
    
    /**
     * Covers the case where the minimum and maximum are judged together rather than each bound
     * alone.
     */
    public static final String INVALID_MIN_MAX = "Invalid minimum/maxinum constrain";

    /**
     * Create an exception with a default error message
     * 
     */
    public InvalidKanbanStatusException() {
        super(INVALID_KANBAN_STATUS);
    }

    /**
     * Create an exception with given error message
     * 
     */
    public InvalidKanbanStatusException(String code) {
        // Any text is accepted, not only the constants above.
        super(code);
    }

}
