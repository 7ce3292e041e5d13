package com.jalvinex.tools.schemerator.BatchRunner;

/**
 * Checked failure of a batch run. It wraps the underlying XML, IO or SQLRunner exception as its
 * cause.
 */
public class BatchRunnerException extends Exception {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 4649680493661020517L;

    /**
     * Constructs a new BatchRunnerException with the specified detail message.
     */
    public BatchRunnerException(String msg) {
        super(msg);
    }

    /**
     * Constructs a new BatchRunnerException with the specified detail message and cause.
     */
    public BatchRunnerException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
