package com.jalvinex.sf.etl.server.services;

import com.jalvinex.sf.etl.server.common.EtlBaseException;

/**
 * Exception class for ETL services.
 *
 */
public class EtlServiceException extends EtlBaseException {
    /** Generated Serial Version ID */
    private static final long serialVersionUID = 7057842375231261364L;

    /**
     * Constructor with a message and cause.
     *
     * @param msg The message
     * @param cause The cause.
     */
    public EtlServiceException(String msg, Exception cause) {
        super(msg, cause);
    }

    /**
     * Contructor with a message.
     * @param msg The message.
     */
    public EtlServiceException(String msg) {
        super(msg);
    }

    /**
     * Constructor with exception cause.
     *
     * @param cause The cause
     */
    public EtlServiceException(Exception cause) {
        // The message becomes the cause's toString(), and EtlBaseException.toString() appends that
        // cause again.
        super(cause);
    }
}
