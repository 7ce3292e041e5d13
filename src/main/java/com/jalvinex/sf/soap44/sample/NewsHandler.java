/*
 * Lists a project's news posts and publishes one fixed sample post, both through a news stub
 * created from the server URL. Each method takes a session id obtained by an earlier login and
 * prints its result to the console.
 */
package com.jalvinex.sf.soap44.sample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.news.INewsAppSoap;
import com.jalvinex.sf.soap44.webservices.news.NewsPostSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

public class NewsHandler
{
    private INewsAppSoap mNewsApp;

    public NewsHandler(String serverUrl)
    {
        mNewsApp = (INewsAppSoap)ClientSoapStubFactory.getSoapStub(INewsAppSoap.class, serverUrl);
    }

    public void listNewsPosts(String sessionId, String projectId)
            throws RemoteException, IOException
    {
        // The third argument is passed as 0. Each returned post is printed with its position,
        // title and id.
        NewsPostSoapDO [] posts = mNewsApp.getNewsPostList(sessionId, projectId, 0);

        System.out.println("========================================");
        System.out.println("All current news for the project");
        System.out.println("========================================\n");

        for (int i = 0; i < posts.length; i++)
        {
            System.out.println(i + " : " + posts[i].getTitle() + " [" + posts[i].getId() + "]");
        }
    }

    public void postNews(String sessionId, String projectId)
        throws RemoteException
    {
        // Title and body are fixed strings, so every call adds another post with the same text.
        // The title printed is the one the server returns.
        NewsPostSoapDO post = mNewsApp.postNewsPost(sessionId, projectId, "Here is some yews...", "And these are the details...");

        System.out.println("========================================");
        System.out.println("Posting some news...");
        System.out.println("========================================\n");
        System.out.println("'" + post.getTitle() + "' posted.");
    }
}
