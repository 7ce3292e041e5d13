package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/** An exception that occurs when valid password is not entered */
public class InvalidPasswordException extends SfApplicationException {
    private static final long serialVersionUID = -6664742288119657962L;

    /**
     * The message names no specific rule that failed; any detail must come from elsewhere.
     */
    public static final String CODE_INVALID_PASSWORD = "The password entered was not valid";

    /**
     * Constructor. Create an exception with a default information.
     */
    public InvalidPasswordException() {
        super(CODE_INVALID_PASSWORD);
    }
}
