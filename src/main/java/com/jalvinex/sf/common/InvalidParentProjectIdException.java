/*
 * Application exception for an invalid parent project ID. Each constructor puts a fixed prefix
 * before the caller's text, and the second constructor also passes the cause up.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidParentProjectIdException extends SfApplicationException {

    private static final long serialVersionUID = 4332159999894736432L;
    private static final String ERROR_MESSAGE = "Parent project ID is invalid.";

    public InvalidParentProjectIdException(final String errorMessage) {
        super(ERROR_MESSAGE + errorMessage);
    }

    public InvalidParentProjectIdException(final String errorMessage, final Exception ex) {
        super(ERROR_MESSAGE + errorMessage, ex);
    }

}
