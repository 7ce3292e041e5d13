package com.jalvinex.sf.etl.server.apps.persistence.core;

import com.jalvinex.sf.etl.server.common.EtlBaseException;

/**
 * Exception thrown for exceptions during the persistence related tasks.
 *
 */
public abstract class EtlDataAccessException extends EtlBaseException {
    /** Generated Serial Version Id */
    private static final long serialVersionUID = -4298217433495350027L;

    /**
     * Constructor with message and cause.
     *
     * @param msg The message from cause.
     * @param cause The cause exception.
     */
    public EtlDataAccessException(String msg, Exception cause) {
        // The class is abstract, so callers throw a concrete subclass such as JDBCException. Each
        // constructor passes its arguments straight to EtlBaseException.
        super(msg, cause);
    }

    /**
     * Constructor with message
     *
     * @param msg The message.
     */
    public EtlDataAccessException(String msg) {
        super(msg);
    }

    /**
     * Constructor with cause.
     *
     * @param cause the cause exception.
     */
    public EtlDataAccessException(Exception cause) {
        super(cause);
    }
}
