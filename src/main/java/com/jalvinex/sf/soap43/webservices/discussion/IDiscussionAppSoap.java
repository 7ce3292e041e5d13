package com.jalvinex.sf.soap43.webservices.discussion;

import java.rmi.RemoteException;

/**
 * These are the discussion operations exposed over SOAP. Every operation takes the session id as
 * its first argument, and every failure is declared as RemoteException. getPostList is scoped to
 * one topic and findPosts to a whole project, but both return PostSoapList.
 */
public interface IDiscussionAppSoap {

	/**
	 * Get a list of forums in the specified project.
	 *
	 * @param sessionId session identifier
	 * @param projectId identifier of project
	 * @return list of forum rows
	 * @throws RemoteException thrown if unable to perform this action
	 */
	public ForumSoapList getForumList(String sessionId, String projectId)
	throws RemoteException;

	/**
	 * Create a topic within the specified forum with the specified
	 * title and contents.
	 *
	 * @param sessionId session identifier
	 * @param parentId forum id to store the topic in
	 * @param title title of topic
	 * @param contents contents of topic
	 * @return created topic data object
	 * @throws RemoteException thrown if unable to perform this action
	 */
	public TopicSoapDO createTopic(String sessionId, String parentId, String title, String contents)
	throws RemoteException;

	/**
	 * Delete the topic specified by the topic ID.
	 *
	 * @param sessionId session identifier
	 * @param id unique identifier of topic
	 * @throws RemoteException thrown if unable to perform this action
	 */
	public void deleteTopic(String sessionId, String id)
	throws RemoteException;

	/**
	 * Get a list of topics in the specified forum.
	 *
	 * @param sessionId session identifier
	 * @param forumId identifier of forum
	 * @return list of topic rows
	 * @throws RemoteException thrown if unable to perform this action
	 */
	public TopicSoapList getTopicList(String sessionId, String forumId)
	throws RemoteException;

	/**
	 * Create a post with the specified title and contents.
	 *
	 * @param sessionId session identifier
	 * @param parentId identifier of the parent to store the post in
	 * @param title title of post
	 * @param contents contents of post
	 * @return created post data object
	 * @throws RemoteException thrown if unable to perform this action
	 */
	public PostSoapDO createPost(String sessionId, String parentId, String title, String contents)
	throws RemoteException;

	/**
	 * Delete the post specified by the post ID.
	 *
	 * @param sessionId session identifier
	 * @param id post ID
	 * @throws RemoteException thrown if unable to perform this action
	 */
	public void deletePost(String sessionId, String id)
	throws RemoteException;

	/**
	 * Get a list of all the posts in the specified topic.
	 *
	 * @param sessionId session identifier
	 * @param topicId id of the topic to get posts for
	 * @return list of post rows
	 * @throws RemoteException thrown if unable to perform this action
	 */
	public PostSoapList getPostList(String sessionId, String topicId)
	throws RemoteException;

	/**
	 * Return a list of posts that match the search string.
	 *
	 * @param sessionId session identifier
	 * @param projectId project ID
	 * @param searchText search string
	 * @param onlyTitle whether to search titles only
	 * @return list of post rows
	 * @throws RemoteException if unable to perform this action
	 */
	public PostSoapList findPosts(String sessionId, String projectId, String searchText, boolean onlyTitle)
	throws RemoteException;
}
