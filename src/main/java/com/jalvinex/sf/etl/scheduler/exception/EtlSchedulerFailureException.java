package com.jalvinex.sf.etl.scheduler.exception;

/**
 * This class extends the AbstractETLException and will represent any exception that occurs in
 * the scheduling mechanism.
 */
public class EtlSchedulerFailureException extends AbstractETLException {

	/**
     * The unique serial version UID.
     */
    private static final long serialVersionUID = -3368563193507499956L;

    /**
     * Constructor.
     *
     * @param msg the detailed message.
     * @param nestedException nested exception.
     */
    public EtlSchedulerFailureException(String msg, Exception nestedException) {
        // AbstractJob catches this when the next fire time cannot be read, and it records a status
        // message instead of failing the run.
        super(msg, nestedException);
    }

    /**
     * Constructor.
     *
     * @param msg the detailed message.
     */
    public EtlSchedulerFailureException(String msg) {
        super(msg);
    }
}
