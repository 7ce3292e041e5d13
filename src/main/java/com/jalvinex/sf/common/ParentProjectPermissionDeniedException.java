/*
 * Application exception for a permission denied on a parent project. Both constructors put a fixed
 * prefix before the caller's text, and the second one keeps the cause.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class ParentProjectPermissionDeniedException extends SfApplicationException {

    private static final long serialVersionUID = 4682387021933426434L;
    private static final String ERROR_MESSAGE = "Permission denied on parent project.";

    public ParentProjectPermissionDeniedException(final String errorMessage) {
        super(ERROR_MESSAGE + errorMessage);
    }

    public ParentProjectPermissionDeniedException(final String errorMessage, final Exception ex) {
        super(ERROR_MESSAGE + errorMessage, ex);
    }
}
