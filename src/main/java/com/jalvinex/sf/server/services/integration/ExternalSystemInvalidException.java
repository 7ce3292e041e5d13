/*
 * Exception type that adds no behaviour of its own: both constructors pass a message, and
 * optionally an underlying exception, straight to SfApplicationException.
 */
package com.jalvinex.sf.server.services.integration;

import com.galroto.ctf.base.SfApplicationException;

public class ExternalSystemInvalidException extends SfApplicationException {

    private static final long serialVersionUID = -5792541826344010500L;

    public ExternalSystemInvalidException(String message) {
        super(message);
    }

    public ExternalSystemInvalidException(String message, Exception exception) {
        super(message, exception);
    }
}
