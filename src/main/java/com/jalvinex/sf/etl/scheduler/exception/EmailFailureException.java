package com.jalvinex.sf.etl.scheduler.exception;

/**
 * Exception for failures in failure-notification email. Like the other ETL exceptions, it can
 * carry a nested cause that fetchRootCause() unwraps.
 */
public class EmailFailureException extends AbstractETLException {

	/**
     * The unique serial version UID.
     */
    private static final long serialVersionUID = 6929196241474165660L;
	
	/**
	 * Exception Action on failure of failure notification
	 */
	private int mExceptionAction;

    /**
     * Constructor.
     *
     * @param msg the detailed message.
     * @param nestedException nested exception.
     */
    public EmailFailureException(String msg, Exception nestedException) {
        super(msg, nestedException);
    }

    /**
     * Constructor.
     *
     * @param msg the detailed message.
     */
    public EmailFailureException(String msg) {
        super(msg);
    }

    /**
     * Constructor.
     *
     * @param nestedException nested exception.
     */
    public EmailFailureException(Exception nestedException) {
        // The message becomes the cause's toString(), or null when the cause is null.
        super(nestedException);
    }
    
    /**
     * Constructor.
     *
     * @param msg the detailed message.
     * @param nestedException nested exception.
     * @param exceptionAction action to be taken on occurrence of this exception
     */
    public EmailFailureException(String msg, Exception nestedException, int exceptionAction) {
        super(msg, nestedException);
    }   
}
