/*
 * Test double for the discussion service client: for each operation a prepare method builds a
 * MethodKey from the operation name and the arguments in order and stores a canned return value or
 * exception under it, and the interface method hands the same name and arguments to dispatchMethod
 * from ClientSoapMockStub. A prepared entry lines up with a call only if the argument order and
 * boxing in the prepare method and the call agree. Prepare methods reject some null arguments with
 * SoapMarshalingException before anything is stored.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class DiscussionAppSoapMockStub extends ClientSoapMockStub implements IDiscussionAppSoap
{
    /**
     * The server URL is only passed on to ClientSoapMockStub; no calls are prepared at
     * construction.
     */
    public DiscussionAppSoapMockStub(String soapServerUrl)
    {
        super(soapServerUrl);
    }

    /**
     * Registers the value getForumList should return for exactly this session id and project id.
     */
    public void prepareGetForumList(String sessionId, String projectId, Object returnValue)
    {
        // Either null argument throws, although the message names only the session id.
        if ((sessionId == null) || (projectId == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("getForumList");
        key.addParam(sessionId);
        key.addParam(projectId);
        prepareMethodReturnValue(key, returnValue);
    }

    @Override
    public ForumSoapList getForumList(String sessionId, String projectId) throws RemoteException
    {
        // The argument array order matches the addParam order in prepareGetForumList.
        return (ForumSoapList) dispatchMethod("getForumList", new Object[]{sessionId, projectId});
    }

    public void prepareCreateTopic(String sessionId, String forumId, String title, String message,
        Object returnValue)
    {
        // message is not null-checked, so only a null sessionId, forumId or title throws; message
        // is still added as the fourth key parameter.
        if ((sessionId == null) || (forumId == null) || (title == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("createTopic");
        key.addParam(sessionId);
        key.addParam(forumId);
        key.addParam(title);
        key.addParam(message);
        prepareMethodReturnValue(key, returnValue);
    }

    @Override
    public TopicSoapDO createTopic(String sessionId, String forumId, String title, String message)
        throws RemoteException
    {
        // Returns whatever dispatchMethod yields for this key, cast to TopicSoapDO; a prepared
        // value of another type fails here with ClassCastException.
        return (TopicSoapDO) dispatchMethod("createTopic",
            new Object[]{sessionId, forumId, title, message});
    }

    /**
     * Prepares deleteTopic to complete normally: a null return value is stored since the operation
     * is void.
     */
    public void prepareDeleteTopic(String sessionId, String topicId)
    {
        if ((sessionId == null) || (topicId == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("deleteTopic");
        key.addParam(sessionId);
        key.addParam(topicId);
        prepareMethodReturnValue(key, null);
    }

    /**
     * Overload that makes deleteTopic end with the given exception instead of returning; the key
     * is built the same way as in the two-argument version.
     */
    public void prepareDeleteTopic(String sessionId, String topicId, Exception exception)
    {
        if ((sessionId == null) || (topicId == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("deleteTopic");
        key.addParam(sessionId);
        key.addParam(topicId);
        prepareMethodException(key, exception);
    }

    @Override
    public void deleteTopic(String sessionId, String topicId) throws RemoteException
    {
        // The dispatched result is ignored because the operation returns nothing.
        dispatchMethod("deleteTopic", new Object[]{sessionId, topicId});
    }

    public void prepareGetTopicList(String sessionId, String forumId, Object returnValue)
    {
        if ((sessionId == null) || (forumId == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("getTopicList");
        key.addParam(sessionId);
        key.addParam(forumId);
        prepareMethodReturnValue(key, returnValue);
    }

    @Override
    public TopicSoapList getTopicList(String sessionId, String forumId) throws RemoteException
    {
        return (TopicSoapList) dispatchMethod("getTopicList", new Object[]{sessionId, forumId});
    }

    public void prepareCreatePost(String sessionId, String parentPostId, String title, String message,
        Object returnValue)
    {
        // As with createTopic, message alone is left unchecked.
        if ((sessionId == null) || (parentPostId == null) || (title == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("createPost");
        key.addParam(sessionId);
        key.addParam(parentPostId);
        key.addParam(title);
        key.addParam(message);
        prepareMethodReturnValue(key, returnValue);
    }

    @Override
    public PostSoapDO createPost(String sessionId, String parentPostId, String title, String message)
        throws RemoteException
    {
        return (PostSoapDO) dispatchMethod("createPost", new Object[]{sessionId, parentPostId, title,
            message});
    }

    /**
     * Prepares a normal completion of deletePost with a null return; the overload below stores an
     * exception instead.
     */
    public void prepareDeletePost(String sessionId, String postId)
    {
        if ((sessionId == null) || (postId == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("deletePost");
        key.addParam(sessionId);
        key.addParam(postId);
        prepareMethodReturnValue(key, null);
    }

    public void prepareDeletePost(String sessionId, String postId, Exception exception)
    {
        if ((sessionId == null) || (postId == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("deletePost");
        key.addParam(sessionId);
        key.addParam(postId);
        prepareMethodException(key, exception);
    }

    @Override
    public void deletePost(String sessionId, String postId) throws RemoteException
    {
        dispatchMethod("deletePost", new Object[]{sessionId, postId});
    }

    public void prepareGetPostList(String sessionId, String topicId, Object returnValue)
    {
        if ((sessionId == null) || (topicId == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("getPostList");
        key.addParam(sessionId);
        key.addParam(topicId);
        prepareMethodReturnValue(key, returnValue);
    }

    @Override
    public PostSoapList getPostList(String sessionId, String topicId) throws RemoteException
    {
        return (PostSoapList) dispatchMethod("getPostList", new Object[]{sessionId, topicId});
    }

    public void prepareFindPosts(String sessionId, String queryString, String projectId,
        boolean searchAttachments, Object returnValue)
    {
        // searchAttachments is a primitive and cannot be null, so only the three strings are
        // checked.
        if ((sessionId == null) || (queryString == null) || (projectId == null))
            throw new SoapMarshalingException("Session id cannot be null for Marshalling Exception");

        MethodKey key;
        key = new MethodKey("findPosts");
        key.addParam(sessionId);
        key.addParam(queryString);
        key.addParam(projectId);
        // The flag is boxed as a Boolean so it can join the key; findPosts boxes it the same way,
        // giving equal values for the same flag.
        key.addParam(new Boolean(searchAttachments));
        prepareMethodReturnValue(key, returnValue);
    }

    @Override
    public PostSoapList findPosts(
        String sessionId, String queryString, String projectId, boolean searchAttachments)
        throws RemoteException
    {
        // The argument order sessionId, queryString, projectId, flag must stay in step with
        // prepareFindPosts.
        return (PostSoapList) dispatchMethod("findPosts",
            new Object[]{sessionId, queryString, projectId, new Boolean(searchAttachments)});
    }
}
