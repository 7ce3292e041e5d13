/*
 * Declares a remote SOAP contract for discussions: listing a project's forums, creating, deleting
 * and listing topics in a forum, creating, deleting and listing posts in a topic, and searching
 * posts. Each operation takes a session id first and may throw RemoteException.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import java.rmi.RemoteException;

/**
 * Defines the contract for the SourceForge SOAP Interface
 * to any Discussion Application
 */
public interface IDiscussionAppSoap {
	
	public ForumSoapList getForumList(
            String sessionId, 
            String projectId)
        throws RemoteException;
	
	public TopicSoapDO createTopic(
			String sessionId, 
			String forumId,
			String title, 
			String content)
        throws RemoteException;
	
	public void deleteTopic(
			String sessionId, 
			String topicId)
		throws RemoteException;
	
	public TopicSoapList getTopicList(
	        String sessionId, 
	        String forumId)
		throws RemoteException;

	/**
	 * A new post is placed by the id of an existing parent post, not by a topic id.
	 */
	public PostSoapDO createPost(
			String sessionId, 
			String parentPostId, 
			String title, 
			String content)
        throws RemoteException;
	
	public void deletePost(
			String sessionId, 
			String postId)
		throws RemoteException;
	
	public PostSoapList getPostList(
	        String sessionId, 
	        String topicId)
		throws RemoteException;
	
	/**
	 * The boolean flag chooses whether the search extends into attachments.
	 */
	public PostSoapList findPosts(
		String sessionId, 
		String searchFor, 
		String projectId, 
		boolean searchInAttachments)
    	throws RemoteException;
    
}
