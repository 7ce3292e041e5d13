/*
 * Declares creating, reading and listing comments, each call ending in UserSessionKey varargs.
 */
package com.galroto.ctf.comment.service;

import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Comments on objects.
 */
public interface CommentService {

    void createComment(ObjectKey projectId, String commentText, UserSessionKey... sessionKey);

    /**
     * Takes and returns a plain string, with no object key, unlike the other two calls.
     */
    String getComment(String commentText, UserSessionKey... sessionKey);

    CommentList listComments(ObjectKey projectId, UserSessionKey... sessionKey);

}
