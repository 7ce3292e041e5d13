package com.jalvinex.sf.externalintegration.james;

/**
 * Thrown by a mailet when a mail can't be delivered into the server; the mail goes back to its
 * sender with the message of the exception.
 */
public class BounceException extends Exception {

    private static final long serialVersionUID = 1L;

    public BounceException(String message) {
        super(message);
    }

    public BounceException(String message, Throwable cause) {
        super(message, cause);
    }
}
