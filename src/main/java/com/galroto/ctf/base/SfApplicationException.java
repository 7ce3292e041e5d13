package com.galroto.ctf.base;

/**
 * Base of the checked exceptions the application raises for conditions a caller is expected to
 * handle (bad input, missing objects, denied permissions, ...).
 */
public class SfApplicationException extends Exception {
    private static final long serialVersionUID = 1L;

    public SfApplicationException() {
        super();
    }

    public SfApplicationException(String message) {
        super(message);
    }

    public SfApplicationException(Throwable cause) {
        super(cause);
    }

    public SfApplicationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @return the message shown to the user for this exception
     */
    public String getErrorMessage() {
        return getMessage();
    }
}
