/*
 * Signals a failure reaching the WEBR service: a fixed unreachable message by default, or a
 * caller-given error code, optionally with a cause.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class WebrCommunicationException extends SfApplicationException {

    private static final long serialVersionUID = -1L;

    /**
     * Constructor.
     */
    public WebrCommunicationException() {
        super("Unable to perform requested operation"
                + " as WEBR Service is unreachable.");
    }

    /**
     * The error code becomes the exception message, and e is kept as the underlying cause.
     */
    public WebrCommunicationException(String errorCode, Exception e) {
        super(errorCode, e);
    }

    public WebrCommunicationException(String errorCode) {
        super(errorCode);
    }

}
