/*
 * Backs the console walk through a project's discussions. selectForum lists the project's forums
 * numbered from 0, reads an index typed on standard input and returns that forum's id. listTopics
 * takes that id and prints the forum's topics. Both methods use one stub built in the constructor
 * from the server URL, and each call sends the caller's session id.
 */
package com.jalvinex.sf.soap44.sample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.discussion.ForumSoapRowDO;
import com.jalvinex.sf.soap44.webservices.discussion.IDiscussionAppSoap;
import com.jalvinex.sf.soap44.webservices.discussion.TopicSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

public class DiscussionHandler
{
    /**
     * Discussion stub made once per handler; the handler keeps no session state of its own.
     */
    private IDiscussionAppSoap mDiscussionApp;

    public DiscussionHandler(String serverUrl)
    {
        mDiscussionApp = (IDiscussionAppSoap)ClientSoapStubFactory.getSoapStub(IDiscussionAppSoap.class, serverUrl);
    }

    public String selectForum(String sessionId, String projectId) throws RemoteException, IOException
    {
        // Let the user pick a Forum

        ForumSoapRowDO[] forums = mDiscussionApp.getForumList(sessionId, projectId);

        System.out.println("========================================");
        System.out.println("Select a Forum from the list below for access to its topics");
        System.out.println("========================================\n");

        for (int i = 0; i < forums.length; i++)
        {
            System.out.println(i + " : " + forums[i].getTitle() + " [" + forums[i].getId() + "]");
        }
        // The typed number is used directly as an array index. For input "1" with three forums,
        // forums[1] is chosen. Text that is not an integer makes parseInt throw
        // NumberFormatException, and a number outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        int forumNumber = Integer.parseInt(SoapRunner.readId(new byte[20], 20));
        String forumId = forums[forumNumber].getId();
        return forumId;

    }

    public void listTopics(String sessionId, String forumId) throws RemoteException, IOException
    {
        // Only the topics array of the returned tree is used, printed in the order the server
        // gives it.
        TopicSoapDO[] topics = mDiscussionApp.getTopicTree(sessionId, forumId).getTopics();

        System.out.println("========================================");
        System.out.println("Topics in Selected Forum");
        System.out.println("========================================\n");

        for (int i = 0; i < topics.length; i++)
        {
            System.out.println(i + " : " + topics[i].getTitle() + " [" + topics[i].getId() + "]");
        }
    }
}
