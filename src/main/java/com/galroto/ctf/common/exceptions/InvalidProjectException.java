package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/** An exception that occurs when valid project id is not entered */
public class InvalidProjectException extends SfApplicationException {
    private static final long serialVersionUID = 3807547686943925628L;

    /**
     * Public so callers can reuse the text; the exception carries no id, so the rejected value is
     * not in the message.
     */
    public static final String CODE_INVALID_PROJECT = "The project id entered was not valid";

    /**
     * Constructor. Create an exception with a default information.
     */
    public InvalidProjectException() {
        super(CODE_INVALID_PROJECT);
    }
}
