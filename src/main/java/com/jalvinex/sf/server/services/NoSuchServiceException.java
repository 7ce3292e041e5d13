package com.jalvinex.sf.server.services;

import com.galroto.ctf.base.SfSystemException;

/**
 * NoSuchServiceException
 * Exception for trying to use a service
 * that just isn't there
 */
public class NoSuchServiceException extends SfSystemException {
    
    /**
     *  The serial version UID
     */
    private static final long serialVersionUID = -3677239837299429145L;
    
    /**
     * Code to prefix exception message with
     */
    private static final String CODE_NO_SUCH_SERVICE = "No such service: ";

    /**
     * Create a new <code>NoSuchServiceException</code>
     * @param serviceName Name of service
     */
    public NoSuchServiceException(String serviceName) {
        // Message is the prefix followed by the name, e.g. "No such service: foo"; a null name
        // gives "No such service: null".
        super(CODE_NO_SUCH_SERVICE + serviceName);
    }
}
