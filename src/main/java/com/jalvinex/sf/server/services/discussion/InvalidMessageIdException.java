package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes an operation to Add a post with an improper message ID. The message ID has to be unique.
 *
 */
public class InvalidMessageIdException extends SfApplicationException {
    private static final long serialVersionUID = -707195949927058722L;

    public InvalidMessageIdException(String messageId) {
        // One exception covers both duplicate and malformed message IDs; the ID is appended as
        // given.
        super("The post's messageId is either not unique or badly formed " + messageId);
    }
}
