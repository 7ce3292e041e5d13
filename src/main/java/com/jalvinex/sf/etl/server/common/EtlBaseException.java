package com.jalvinex.sf.etl.server.common;

/**
 * Common base class for all exceptions.
 *
 */
public abstract class EtlBaseException extends Exception {
    /** Generated Serial Version Id */
    private static final long serialVersionUID = -6368680130884739567L;

    /**
     * Constructor with message and cause.
     *
     * @param msg The message from cause.
     * @param cause The cause exception.
     */
    public EtlBaseException(String msg, Exception cause) {
        super(msg, cause);
    }

    /**
     * Constructor with a message.
     *
     * @param msg The message.
     */
    public EtlBaseException(String msg) {
        super(msg);
    }

    /**
     * Constructor with cause.
     *
     * @param cause the cause exception.
     */
    public EtlBaseException(Exception cause) {
        super(cause);
    }

    /**
     * Override toString() to display the cause exception.
     *
     * @return to string message
     */
    @Override
    public String toString() {
        // The cause's text is appended so that logging only this exception still shows why it
        // happened.
        return getCause() == null ? super.toString() :
               super.toString() + " [See nested exception: " + getCause().toString() + "]";
    }

    /**
     * Return the root cause of this exception.
     *
     * @return the root cause.
     */
    public Throwable fetchRootCause() {
        // Returns this exception itself when there is no cause, so the result is never null.
        Throwable follower = this;
        // walk down the chain of causes
        while (follower.getCause() != null) {
            follower = follower.getCause();
        }
        return follower;
    }

    /**
     * Return the message of the root cause.
     *
     * @return the message of root cause.
     */
    public String fetchRootCauseMessage() {
        // This may be null when the root cause was created without a message.
        return fetchRootCause().getMessage();
    }
}
