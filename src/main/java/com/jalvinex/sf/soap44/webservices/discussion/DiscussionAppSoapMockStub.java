package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

public class DiscussionAppSoapMockStub extends ClientSoapMockStub implements IDiscussionAppSoap
{

    //  //////////////////////////////  CONSTRUCTORS  //////////////////////////////

    /**
     * @param soapServerUrl the URL to the SOAP server.
     */
    public DiscussionAppSoapMockStub(String soapServerUrl)
    {
        // The base class receives null here, not the soapServerUrl passed to this constructor.
        super(null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type DiscussionAppSoapMockStub is inconsistent\n");
    }

    //  //////////////////////////////  PUBLIC METHODS  //////////////////////////////

    public void prepareGetForumList(String sessionId, String projectId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Declares only RemoteException, while DiscussionAppSoap declares specific SOAP faults. Both
     * signatures satisfy the same IDiscussionAppSoap method.
     */
    @Override
    public ForumSoapList getForumList(String sessionId, String projectId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareCreateTopic(String sessionId, String forumId, String title, String message, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public TopicSoapDO createTopic(String sessionId, String forumId, String title, String message) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * deleteTopic returns nothing, so this overload takes no return value, only the call's
     * arguments.
     */
    public void prepareDeleteTopic(String sessionId, String topicId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Same arguments as the overload above, plus an Exception to attach to the prepared
     * deleteTopic call.
     */
    public void prepareDeleteTopic(String sessionId, String topicId, Exception exception)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deleteTopic(String sessionId, String topicId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetTopicList(String sessionId, String forumId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public TopicSoapList getTopicList(String sessionId, String forumId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The arguments mirror createPost, including parentPostId, so a prepared call matches only
     * when the same parent post id is used.
     */
    public void prepareCreatePost(String sessionId, String parentPostId, String title, String message, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public PostSoapDO createPost(String sessionId, String parentPostId, String title, String message) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Delete-post counterpart of prepareDeleteTopic, with no return value because deletePost is
     * void.
     */
    public void prepareDeletePost(String sessionId, String postId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Takes an Exception for deletePost, mirroring the deleteTopic overload.
     */
    public void prepareDeletePost(String sessionId, String postId, Exception exception)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deletePost(String sessionId, String postId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetPostList(String sessionId, String topicId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public PostSoapList getPostList(String sessionId, String topicId) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * searchAttachments is part of the prepared arguments, so a findPosts call that differs only
     * in that flag is a different call.
     */
    public void prepareFindPosts(String sessionId, String queryString, String projectId, boolean searchAttachments, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public PostSoapList findPosts(String sessionId, String queryString, String projectId, boolean searchAttachments) throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }
}
