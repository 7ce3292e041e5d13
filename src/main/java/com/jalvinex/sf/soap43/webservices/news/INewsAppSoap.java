package com.jalvinex.sf.soap43.webservices.news;

import java.rmi.RemoteException;

/**
 * SOAP binding for remote news functionality.
 *
 */
public interface INewsAppSoap {

    /**
     * Retrieves a set of all news posts associated with a project.
     *
     * @param sessionId the session identifier
     * @param projectId the project ID
     *
     * @return a NewsPostSoapList object containing the result set
     *
     * @exception InvalidSessionFault the specified session identifier is invalid
     * @exception NoSuchObjectFault the specified project was not found
     * @exception PermissionDeniedFault the current user is not authorized to perform this operation
     * @exception SystemFault a system error occurred
     */
    public NewsPostSoapList getNewsPostList(String sessionId, String projectId)
        throws RemoteException;


    /**
     * Retrieves a set of all news posts.
     *
     * @param sessionId the session identifier
     *
     * @return a NewsPostSoapList object containing the result set
     *
     * @exception InvalidSessionFault the specified session identifier is invalid
     * @exception PermissionDeniedFault the current user is not authorized to perform this operation
     * @exception SystemFault a system error occurred
     */
    public NewsPostSoapList getAllNewsPostList(String sessionId)
        throws RemoteException;


    /**
     * Creates a news post.
     *
     * @param sessionId the session identifier
     * @param projectId the ID of the project in which the news post is to be created
     * @param title the title of the news post
     * @param body the body of the news post
     *
     * @return a NewsPostSoapDO object for the new news post
     *
     * @exception InvalidSessionFault the specified session identifier is invalid
     * @exception NoSuchObjectFault an object with a specified identifier is not found.
     * @exception IllegalArgumentFault an argument is invalid
     * @exception PermissionDeniedFault the current user is not authorized to perform this operation
     * @exception SystemFault a system error occurred
     */
    public NewsPostSoapDO createNewsPost(String sessionId, String projectId, String title, String body)
        throws RemoteException;


    /**
     * Deletes an existing news post.
     *
     * @param sessionId the session identifier
     * @param newsPostId the identifier of the news post to be deleted
     *
     * @exception InvalidSessionFault the specified session identifier is invalid
     * @exception NoSuchObjectFault the specified news post was not found
     * @exception PermissionDeniedFault the current user is not authorized to perform this operation
     * @exception SystemFault a system error occurred
     */
    public void deleteNewsPost(String sessionId, String newsPostId)
        throws RemoteException;


    /**
     * Searches for news posts.
     *
     * @param sessionId the session identifier
     * @param queryString specifies the query expression to be evaluated
     * @param projectId specifies the scope of the search
     * @param searchAttachments true to search attachments;
     * false to only search news posts
     *
     * @return a NewsPostSoapList object containing the result set
     *
     * @exception InvalidSessionFault the specified session identifier is invalid
     * @exception NoSuchObjectFault the object with the specified ID was not found
     * @exception PermissionDeniedFault the current user is not authorized to perform this operation
     * @exception SearchQuerySyntaxFault the search query is malformed
     * @exception SystemFault a system error occurred
     */
    public NewsPostSoapList findNews(String sessionId, String queryString, String projectId, boolean searchAttachments)
        throws RemoteException;

}
