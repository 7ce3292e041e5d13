package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes an error sending mail because of illegal headers.
 *
 */
public class PostRejectHeaderException extends SfApplicationException {
    private static final long serialVersionUID = 4791553833491217804L;

    public PostRejectHeaderException() {
        // A fixed message with no argument, so the rejected header is not named in it.
        super("The post has not been sent because there is a problem with mail headers.");
    }
}
