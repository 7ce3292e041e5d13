package com.galroto.ctf.base;

/**
 * Base of the unchecked exceptions the application raises for system failures (configuration,
 * I/O, database, programming errors) that callers do not handle.
 */
public class SfSystemException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SfSystemException() {
        super();
    }

    public SfSystemException(String message) {
        super(message);
    }

    public SfSystemException(Throwable cause) {
        super(cause);
    }

    public SfSystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
