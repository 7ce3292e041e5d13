package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Indicates that a version of a document cannot be deleted.
 *
 */
public class CannotDeleteDocumentVersionException extends SfApplicationException {
    private static final long serialVersionUID = 5752997907453518375L;

    public CannotDeleteDocumentVersionException(final String msg) {
        // The caller's text is the entire message, with no standard wording added.
        super(msg);
    }
}
