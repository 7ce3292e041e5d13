/*
 * Reports an unusable taskboard setting. The constants name specific reasons, and the no-argument
 * constructor falls back to the generic invalid-setting text.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidTaskboardPreferenceException extends SfApplicationException {
    private static final long serialVersionUID = -6195999767019850121L;

    public static final String CODE_INVALID_SETTING = "Invalid taskboard Setting";

    public static final String CODE_NO_TASK_TRACKER = "No task tracker";
    
    public static final String CODE_NO_BACKLOG_TRACKER = "No backlog tracker";
    
    public static final String CODE_MIN_STATUS = "Minimum task statuses";

    public InvalidTaskboardPreferenceException() {
	super(CODE_INVALID_SETTING);
    }
    /**
     * Passes the given text through unchanged, with no prefix added.
     */
    public InvalidTaskboardPreferenceException(String message) {
	super(message);
    }

}
