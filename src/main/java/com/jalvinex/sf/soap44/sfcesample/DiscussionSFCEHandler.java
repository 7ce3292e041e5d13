/*
 * Reads sample discussion data from a project without asking the user anything. It takes the first
 * forum and records every topic of that forum's tree in a map keyed by topic id. It then lists the
 * posts of the first topic and loads the post tree of the second post. Each step uses ids returned
 * by the one before, so the project needs a forum with a topic holding at least two posts;
 * otherwise an array index throws ArrayIndexOutOfBoundsException.
 */
package com.jalvinex.sf.soap44.sfcesample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.discussion.ForumSoapRowDO;
import com.jalvinex.sf.soap44.webservices.discussion.IDiscussionAppSoap;
import com.jalvinex.sf.soap44.webservices.discussion.PostSoapDO;
import com.jalvinex.sf.soap44.webservices.discussion.TopicSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class DiscussionSFCEHandler
{
    private IDiscussionAppSoap mDiscussionApp;

    public DiscussionSFCEHandler(String serverUrl)
    {
        mDiscussionApp = (IDiscussionAppSoap)ClientSoapStubFactory.getSoapStub(IDiscussionAppSoap.class, serverUrl);
    }

    public void doStuff(String sessionId, String projectId) throws RemoteException, IOException
    {
        System.out.println("========================================\n");
        System.out.println("Getting topic trees in a sample forum and putting all the topics in a map");
        System.out.println("========================================\n");

        // Keyed by topic id, so if an id appears twice only the last topic is kept.
        Map<String, TopicSoapDO> topicMap = new HashMap<String, TopicSoapDO>();

        ForumSoapRowDO[] forums = mDiscussionApp.getForumList(sessionId, projectId);
        // Always the first forum in the returned order; an empty forum list throws here.
        String forumId = forums[0].getId();
        TopicSoapDO[] topics = mDiscussionApp.getTopicTree(sessionId, forumId).getTopics();

        for (int i = 0; i < topics.length; i++)
        {
            System.out.println(i + " : " + topics[i].getId() + " [" + topics[i].getTitle() + "]");
            topicMap.put(topics[i].getId(), topics[i]);
        }

        System.out.println("========================================\n");
        System.out.println("Obtaining Threads For Sampling");
        System.out.println("========================================\n");

        String topicId = topics[0].getId();
        // Besides the session and topic ids, every argument is passed as 0 or null.
        PostSoapDO [] posts =
                mDiscussionApp.getPostList(sessionId, topicId, 0, null, null,
                                           null, null, null, 0, null, null);
        for (int i = 0; i < posts.length; i++)
        {
            System.out.println(i + " : " + posts[i].getTitle() + " [" + posts[i].getId() + "]");
        }

        System.out.println("========================================\n");
        System.out.println("Obtaining Thread #2's full data");
        System.out.println("========================================\n");

        // posts[1] is the second post in the listing. Only the first element of the tree it
        // returns is printed.
        PostSoapDO[] postDo = mDiscussionApp.getPostTree(sessionId, posts[1].getId()).getPosts();
        System.out.println(postDo[0].getId() + " [" + postDo[0].getTitle() + "] loaded.");
    }
}
