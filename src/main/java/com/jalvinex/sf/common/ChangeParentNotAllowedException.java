/*
 * Application exception for a refused parent change on a project. Both constructors join the
 * caller's text directly onto a fixed prefix, and the two-argument one also passes the cause up.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class ChangeParentNotAllowedException extends SfApplicationException {

    private static final long serialVersionUID = 4682783922156201754L;
    private static final String ERROR_MESSAGE = "Cannot change parent for this project : system project.";

    public ChangeParentNotAllowedException(final String errorMessage) {
        super(ERROR_MESSAGE + errorMessage);
    }

    public ChangeParentNotAllowedException(final String errorMessage, final Exception ex) {
        super(ERROR_MESSAGE + errorMessage, ex);
    }
}
