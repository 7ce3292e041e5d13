/*
 * Client side of the discussion SOAP service: each operation obtains an Axis Call for its
 * operation name from getServiceCall, invokes it with the arguments in the interface's declared
 * order and casts the reply to the expected SOAP type. Remote failures come back as
 * RemoteException from Call.invoke; no other handling is done here.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import java.rmi.RemoteException;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * SOAP client stub for the discussionApp web service
 *
 */
public class DiscussionAppSoapStub extends ClientSoapStub implements IDiscussionAppSoap
{
    public DiscussionAppSoapStub(String soapServerUrl)
    {
        super(soapServerUrl);
    }

    @Override
    public ForumSoapList getForumList(String sessionId, String projectId)
        throws RemoteException
    {
        Call call = getServiceCall("getForumList");
        // The argument order must match the parameter order the server operation expects; the
        // result is cast to ForumSoapList, so a reply of another type fails with
        // ClassCastException.
        return (ForumSoapList) call.invoke(new Object[] {sessionId, projectId});
    }

    @Override
    public TopicSoapDO createTopic(String sessionId, String forumId, String title, String message)
        throws RemoteException
    {
        Call call = getServiceCall("createTopic");
        return (TopicSoapDO) call.invoke(new Object[] {sessionId, forumId, title, message});
    }

    @Override
    public void deleteTopic(String sessionId, String topicId)
        throws RemoteException
    {
        Call call = getServiceCall("deleteTopic");
        // The reply of this void operation is ignored; only a thrown exception signals failure.
        call.invoke(new Object[] {sessionId, topicId});
    }

    @Override
    public TopicSoapList getTopicList(String sessionId, String forumId)
        throws RemoteException
    {
        Call call = getServiceCall("getTopicList");
        return (TopicSoapList) call.invoke(new Object[] {sessionId, forumId});
    }

    @Override
    public PostSoapDO createPost(String sessionId, String parentPostId, String title, String message)
        throws RemoteException
    {
        Call call = getServiceCall("createPost");
        return (PostSoapDO) call.invoke(new Object[] {sessionId, parentPostId, title, message});
    }

    @Override
    public void deletePost(String sessionId, String postId)
        throws RemoteException
    {
        Call call = getServiceCall("deletePost");
        call.invoke(new Object[] {sessionId, postId});
    }

    @Override
    public PostSoapList getPostList(String sessionId, String topicId)
        throws RemoteException
    {
        Call call = getServiceCall("getPostList");
        return (PostSoapList) call.invoke(new Object[] {sessionId, topicId});
    }

    @Override
    public PostSoapList findPosts(String sessionId, String queryString, String projectId, 
        boolean searchAttachments)
        throws RemoteException
    {
        Call call = getServiceCall("findPosts");
        // The primitive flag is boxed with Boolean.valueOf because invoke takes an Object array.
        return (PostSoapList) call.invoke(new Object[] { 
            sessionId, queryString, projectId, Boolean.valueOf(searchAttachments) } );
    }
}
