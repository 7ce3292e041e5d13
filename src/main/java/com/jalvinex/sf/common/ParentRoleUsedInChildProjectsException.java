package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Application exception for a parent role that is still used in child projects. It builds its
 * message from the caller's text, and the second constructor also passes the cause up.
 */
public class ParentRoleUsedInChildProjectsException extends SfApplicationException {

    private static final long serialVersionUID = 7572719430762829205L;
    private static final String ERROR_MESSAGE = "";

    public ParentRoleUsedInChildProjectsException(final String errorMessage) {
        super(ERROR_MESSAGE + errorMessage);
    }

    public ParentRoleUsedInChildProjectsException(final String errorMessage, final Exception ex) {
        super(ERROR_MESSAGE + errorMessage, ex);
    }
}
