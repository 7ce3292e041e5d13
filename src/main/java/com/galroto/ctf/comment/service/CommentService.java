package com.galroto.ctf.comment.service;

import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface CommentService {

    void createComment(ObjectKey projectId, String commentText, UserSessionKey... sessionKey);

    String getComment(String commentText, UserSessionKey... sessionKey);

    CommentList listComments(ObjectKey projectId, UserSessionKey... sessionKey);

}
