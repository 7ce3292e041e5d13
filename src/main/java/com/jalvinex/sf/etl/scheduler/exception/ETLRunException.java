package com.jalvinex.sf.etl.scheduler.exception;

/**
 * This class extends the AbstractETLException and will represent any exception that occurs in
 * the runTask() of a particular job configuration.
 */
public class ETLRunException extends AbstractETLException {

    /**
     * The unique serial version UID.
     */
    private static final long serialVersionUID = 3410840455324478742L;

    /**
     * Exception Action on failure of ETL Run
     */
    private int mExceptionAction;
    
    /**
     * Constructor.
     *
     * @param msg the detailed message.
     * @param nestedException nested exception.
     */
    public ETLRunException(String msg, Exception nestedException) {
        // runTask() failures are thrown as this type. AbstractJob.execute() catches it and passes
        // it to actionOnFailure().
        super(msg, nestedException);
    }

    /**
     * Constructor.
     *
     * @param msg the detailed message.
     */
    public ETLRunException(String msg) {
        super(msg);
    }

    /**
     * Constructor.
     *
     * @param nestedException nested exception.
     */
    public ETLRunException(Exception nestedException) {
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
    public ETLRunException(String msg, Exception nestedException, int exceptionAction) {
        // The exceptionAction argument is not passed on to the superclass.
        super(msg, nestedException);
    }   
}
