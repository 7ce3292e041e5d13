/*
 * Application exception about a project group member. Both constructors put a fixed prefix before
 * the caller's text, and the second one keeps the cause.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidProjectGroupMemberException extends SfApplicationException {

    private static final long serialVersionUID = -86097841928337386L;
    private static final String ERROR_MESSAGE = "Parent project ID is invalid.";

    public InvalidProjectGroupMemberException(final String errorMessage) {
        super(ERROR_MESSAGE + errorMessage);
    }

    public InvalidProjectGroupMemberException(final String errorMessage, final Exception ex) {
        super(ERROR_MESSAGE + errorMessage, ex);
    }
}
