/*
 * Declares remote news-post operations (listing, creating, deleting and searching posts), each
 * taking a session id first and able to throw RemoteException.
 */
package com.jalvinex.sf.soap44.webservices.news;

import java.rmi.RemoteException;

public interface
    INewsAppSoap
{
    public NewsPostSoapList
        getNewsPostList(String sessionId,
                        String projectId)
        throws RemoteException;

    /**
     * Takes no project id, unlike getNewsPostList.
     */
    public NewsPostSoapList
        getAllNewsPostList(String sessionId)
        throws RemoteException;

    public NewsPostSoapDO
        createNewsPost(String sessionId,
                       String projectId,
                       String title,
                       String body)
        throws RemoteException;

    public void
        deleteNewsPost(String sessionId,
                       String postId)
        throws RemoteException;

    /**
     * Search also takes a project id and a flag for including attachments.
     */
    public NewsPostSoapList
        findNews(String sessionId,
                 String queryString,
                 String projectId,
                 boolean isIncludeAttachments)
        throws RemoteException;
}
