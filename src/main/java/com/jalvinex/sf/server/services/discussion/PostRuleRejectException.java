package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes an error sending mail because the message does not meet the content
 * checks in the post rule.
 *
 */
public class PostRuleRejectException extends SfApplicationException {
    private static final long serialVersionUID = -5045344264138223979L;

    public PostRuleRejectException(String reason) {
        // The reason follows the colon directly, so one without a leading space runs into it.
        super("The post has not been sent because:" + reason);
    }
}
