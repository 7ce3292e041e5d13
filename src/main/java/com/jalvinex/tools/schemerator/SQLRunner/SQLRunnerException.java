package com.jalvinex.tools.schemerator.SQLRunner;

/**
 * Checked failure inside SQLRunner: loading the driver, connecting, reading input, committing or
 * reading metadata.
 */
public class SQLRunnerException extends Exception {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = -3349195673811407552L;

    /**
     * Constructs an SQLRunnerException with the specified detail message.
     */
    public SQLRunnerException(String msg) {
        super(msg);
    }

    /**
     * Constructs an SQLRunnerException with the specified detail message and cause.
     */
    public SQLRunnerException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
