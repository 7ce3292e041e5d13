package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Application exception raised when a child project is chosen as a parent. The caller's text is
 * joined directly onto the fixed message, and the two-argument constructor keeps the cause.
 */
public class InvalidParentProjectException extends SfApplicationException {

    private static final long serialVersionUID = 7587056677466602988L;

    private static final String ERROR_MESSAGE = "A child project cannot be added as a parent";

    public InvalidParentProjectException(final String errorMessage) {
        super(ERROR_MESSAGE + errorMessage);
    }

    public InvalidParentProjectException(final String errorMessage, final Exception ex) {
        super(ERROR_MESSAGE + errorMessage, ex);
    }

}
