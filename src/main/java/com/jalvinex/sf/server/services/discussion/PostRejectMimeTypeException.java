package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Indicates that a encountered mime type can not be added to the post
 *
 */
public class PostRejectMimeTypeException extends SfApplicationException {
    private static final long serialVersionUID = 2098328206943829405L;

    public PostRejectMimeTypeException(String reason) {
        // The caller's reason becomes the whole message, with no fixed prefix added.
        super(reason);
    }
}
