package com.jalvinex.tools.schemerator.SQLRunner;

/**
 * Thrown when one statement fails to execute. The message carries the full SQL text.
 */
public class SQLRunnerQueryException extends SQLRunnerException {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 3673327590558007417L;

    /**
     * Constructs an SQLRunnerQueryException with the specified detail message.
     */
    public SQLRunnerQueryException(String msg) {
        super(msg);
    }

    /**
     * Constructs an SQLRunnerQueryException with the specified detail message and cause.
     */
    public SQLRunnerQueryException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
