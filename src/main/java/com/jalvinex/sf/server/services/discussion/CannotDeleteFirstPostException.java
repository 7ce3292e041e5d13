package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes an operation to delete a post that was detected to be the first post of a topic.
 *
 */
public class CannotDeleteFirstPostException extends SfApplicationException {
    private static final long serialVersionUID = 3558216059920148618L;
    public static final String CODE_GENERAL = "The first post in a topic cannot be deleted";

    public CannotDeleteFirstPostException() {
        // Every instance carries CODE_GENERAL as its message, so all of them share the same text.
        super(CODE_GENERAL);
    }
}
