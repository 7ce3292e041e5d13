package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes an operation to add a post that is pending authorisation.
 *
 */
public class PendingPostStatusException extends SfApplicationException {
    private static final long serialVersionUID = -399318919958705755L;

    public PendingPostStatusException(String postId) {
        // The message refers to the parent post, whose unauthorised status blocks adding child
        // posts.
        super("The parent post's status is not authorised, hence cannot have child posts" + postId);
    }
}
