package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes an error sending mail because of illegal content.
 *
 */
public class PostRejectContentException extends SfApplicationException {
    private static final long serialVersionUID = 2939773119263906002L;

    public PostRejectContentException() {
        // Takes no details, so the message does not say which part of the content failed.
        super("The post has not been sent because there is a problem with mail content.");
    }
}
