package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes a document version review creation without required reviewers.
 *
 */
public class ReviewerRequiredException extends SfApplicationException {
    private static final long serialVersionUID = -5626465652551850388L;

    public ReviewerRequiredException() {
        // A review cannot be created with an empty list of required reviewers.
        super("At least one reviewer is required");
    }
}
