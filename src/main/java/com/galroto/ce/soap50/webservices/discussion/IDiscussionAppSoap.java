/*
 * Declares the discussion web service's operations on forums, topics and posts. Every method takes
 * the session id as its first argument and declares RemoteException. Topics are created in a forum
 * and posts under a parent post. Lists are fetched per project, forum or topic.
 */
package com.galroto.ce.soap50.webservices.discussion;

import java.rmi.RemoteException;

/**
 * The discussion application web service: forums, topics and posts.
 */
public interface IDiscussionAppSoap {
    public ForumSoapList getForumList(String sessionId, String projectId) throws RemoteException;

    /**
     * Takes createTopic's four arguments, then adds the attachment file name, MIME type and file
     * id and a cc recipient string.
     */
    public TopicSoapDO createTopic2(String sessionId, String forumId, String title, String message,
            String attachmentFileName, String attachmentMimeType, String attachmentFileId,
            String ccRecipients) throws RemoteException;

    public TopicSoapDO createTopic(String sessionId, String forumId, String title, String message)
            throws RemoteException;

    public void deleteTopic(String sessionId, String topicId) throws RemoteException;

    public TopicSoapList getTopicList(String sessionId, String forumId) throws RemoteException;

    /**
     * Extends createPost the same way: attachment name, MIME type, file id and cc recipients
     * follow the title and message.
     */
    public PostSoapDO createPost2(String sessionId, String parentPostId, String title, String message,
            String attachmentFileName, String attachmentMimeType, String attachmentFileId,
            String ccRecipients) throws RemoteException;

    public PostSoapDO createPost(String sessionId, String parentPostId, String title, String message)
            throws RemoteException;

    public void deletePost(String sessionId, String postId) throws RemoteException;

    public PostSoapList getPostList(String sessionId, String topicId) throws RemoteException;

    public PostSoapList findPosts(String sessionId, String queryString, String projectId,
            boolean searchAttachments) throws RemoteException;

    /**
     * Has the thirteen parameters of the fourteen-parameter createForum, less isPrivate.
     */
    public ForumSoapDO createForum2(String sessionId, String projectId, String listName,
            String forumName, String description, boolean listEnabled, String prefix, String footer,
            String forumType, String[] moderators, String[] trustedUsers, String replyTo,
            int messageSize) throws RemoteException;

    /**
     * This overload takes isPrivate, replyTo and messageSize. The eleven-parameter overload below
     * takes none of the three.
     */
    public ForumSoapDO createForum(String sessionId, String projectId, String listName, String forumName,
            String description, boolean listEnabled, String prefix, String footer, String type,
            boolean isPrivate, String[] moderators, String[] trustedUsers, String replyTo,
            int messageSize) throws RemoteException;

    public ForumSoapDO createForum(String sessionId, String projectId, String listName, String forumName,
            String description, boolean listEnabled, String prefix, String footer, String forumType,
            String[] moderators, String[] trustedUsers) throws RemoteException;

    /**
     * The private counterparts repeat createForum2 and the short createForum, with no isPrivate
     * flag.
     */
    public ForumSoapDO createPrivateForum2(String sessionId, String projectId, String listName,
            String forumName, String description, boolean listEnabled, String prefix, String footer,
            String forumType, String[] moderators, String[] trustedUsers, String replyTo,
            int messageSize) throws RemoteException;

    public ForumSoapDO createPrivateForum(String sessionId, String projectId, String listName,
            String forumName, String description, boolean listEnabled, String prefix, String footer,
            String forumType, String[] moderators, String[] trustedUsers) throws RemoteException;
}
