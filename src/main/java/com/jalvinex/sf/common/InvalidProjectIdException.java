/*
 * Application exception for an invalid project ID. The message is a fixed prefix plus the caller's
 * text, with an optional cause.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidProjectIdException extends SfApplicationException {

    private static final long serialVersionUID = 833761757806425829L;
    private static final String ERROR_MESSAGE = "Project ID is invalid.";

    public InvalidProjectIdException(final String errorMessage) {
        super(ERROR_MESSAGE + errorMessage);
    }

    public InvalidProjectIdException(final String errorMessage, final Exception ex) {
        super(ERROR_MESSAGE + errorMessage, ex);
    }
}
