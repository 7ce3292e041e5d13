package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes a document version review requiring an optional review that is already required.
 *
 */
public class InvalidOptionalReviewerException extends SfApplicationException {
    private static final long serialVersionUID = -4245348750875310021L;

    public InvalidOptionalReviewerException(String username) {
        // A user may be a required or an optional reviewer but not both; the username is appended.
        super("A user cannot be a required and optional reviewer: " + username);
    }
}
