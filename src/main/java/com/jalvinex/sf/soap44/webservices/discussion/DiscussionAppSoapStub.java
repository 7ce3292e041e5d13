/*
 * Implements IDiscussionAppSoap on top of ClientSoapStub, with a constructor taking the server URL
 * and eight overridden operations, each taking a session id first. As written, the constructor and
 * all eight operations throw java.lang.Error before using any argument, so no instance is built
 * and no request is sent. Error is unchecked, so it passes handlers written for the declared
 * RemoteException.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

/**
 * Client-side implementation of IDiscussionAppSoap built on ClientSoapStub. Every interface method
 * is overridden and declares only RemoteException. That is therefore the only checked exception
 * callers of this class must handle.
 */
public class DiscussionAppSoapStub extends ClientSoapStub implements IDiscussionAppSoap
{

    //  //////////////////////////////  CONSTRUCTORS  //////////////////////////////

    /**
     * @param soapServerUrl the URL to the SOAP server.
     */
    public DiscussionAppSoapStub(String soapServerUrl)
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.webservices.ClientSoapStub cannot be resolved\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }

    //  //////////////////////////////  PUBLIC METHODS  //////////////////////////////

    @Override
    public ForumSoapList getForumList(String sessionId, String projectId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }

    /**
     * Takes sessionId, forumId, title, message in that order; title and message are both Strings,
     * so swapped arguments still compile at call sites.
     */
    @Override
    public TopicSoapDO createTopic(String sessionId, String forumId, String title, String message) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }

    /**
     * Returns nothing, like deletePost, so a failure can surface only as an exception.
     */
    @Override
    public void deleteTopic(String sessionId, String topicId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }

    @Override
    public TopicSoapList getTopicList(String sessionId, String forumId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }

    /**
     * Unlike createTopic, the second argument is a parent post id, not a forum id, though all four
     * parameters are Strings.
     */
    @Override
    public PostSoapDO createPost(String sessionId, String parentPostId, String title, String message) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }

    @Override
    public void deletePost(String sessionId, String postId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }

    @Override
    public PostSoapList getPostList(String sessionId, String topicId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }

    /**
     * searchAttachments is the only primitive parameter in this class; CategorizationAppSoapStub
     * passes its boolean flags to the marshaler as new Boolean objects.
     */
    @Override
    public PostSoapList findPosts(String sessionId, String queryString, String projectId, boolean searchAttachments) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DiscussionAppSoapStub\n");
    }
}
