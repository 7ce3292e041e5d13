package com.jalvinex.sf.etl.scheduler.exception;

/**
 * This class represents the base exception class for Etl Scheduler related exceptions.
 * Any exception that inherits this class can make use of nested exceptions.
 */
public abstract class AbstractETLException  extends Exception {

    /**
     * Unique serial version UID.
     */
    private static final long serialVersionUID = 3172407098933571106L;

    /**
     * Constructor.
     *
     * @param msg the detailed message.
     * @param cause nested exception.
     */
    public AbstractETLException(String msg, Exception cause) {
        super(msg, cause);
    }

    /**
     * Constructor.
     *
     * @param msg the detailed message.
     */
    public AbstractETLException(String msg) {
        super(msg);
    }

    /**
     * Constructor.
     *
     * @param cause nested exception.
     */
    public AbstractETLException(Exception cause) {
        super(cause);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // With no cause this is Throwable's usual "class: message" text; otherwise the cause's own
        // toString() is appended in brackets.
        if (getCause() == null) {
            return super.toString();
        } else {
            return super.toString() + " [See nested exception: " + getCause().toString()
            + "]";
        }
    }

    /**
     * Returns the root cause of the exception chain.
     *
     * @return the root cause as a {@link Throwable} object.
     */
    public Throwable fetchRootCause() {
        // Follows getCause() links to the last exception in the chain, and returns this exception
        // itself when nothing is nested.
        Throwable follower = this;
        while (follower.getCause() != null) {
            follower = follower.getCause();
        }
        return follower;
    }

    /**
     * Returns the message for the root cause of the exception chain.
     *
     * @return the detailed root cause message.
     */
    public String fetchRootCauseMessage() {
        // This can be null when the root exception was built without a message.
        return fetchRootCause().getMessage();
    }
}
