package com.jalvinex.sf.soap43.sfcesample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.discussion.IDiscussionAppSoap;
import com.jalvinex.sf.soap43.webservices.discussion.PostSoapDO;
import com.jalvinex.sf.soap43.webservices.discussion.TopicSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Quick-and-dirty handler class for interfacing with Discussion objects. Just demonstrates CRUD-like stuff. Raw,
 * and without comment. Prints stuff out sufficient to validate basics.
 */
public class DiscussionSFCEHandler {
    // references to our service handle
    private IDiscussionAppSoap mDiscussionApp;

    /**
     * Instantiate a new DiscussionHandler. This involves connecting up with the webservice.
     * @param serverUrl The server we're working with.
     */
    public DiscussionSFCEHandler(final String serverUrl) {
        // connect to DiscussionApp Web Service
        mDiscussionApp = ClientSoapStubFactory.getDiscussionAppSoapHandle(serverUrl);
    }

    /**
     * Walk all forums of a project, printing their topics and posts.
     * @param sessionId
     * @param projectId
     * @throws RemoteException
     * @throws IOException
     */
    public void doStuff(final String sessionId, final String projectId) throws RemoteException, IOException {
        // walk all the available forums for a project
        SoapDataObject[] forums = mDiscussionApp.getForumList(sessionId, projectId);

		// The walk is nested: one topic request per forum and one post request per topic. The
		// number of remote calls grows with the number of topics.
		for (int forumLoop = 0; forumLoop < forums.length; forumLoop++) {
			System.out.println("FORUM: " + forums[forumLoop].getId() + ": " + forums[forumLoop].getTitle());

            // walk all the topics
            TopicSoapDO[] topics = mDiscussionApp.getTopicList(sessionId, forums[forumLoop].getId(), false, new PostSoapDO[0]);
            for (int topicLoop = 0; topicLoop < topics.length; topicLoop++) {
                System.out.println("TOPIC: " + topics[topicLoop].getId() + ": " + topics[topicLoop].getTitle());

                // walk all the posts
                PostSoapDO[] posts = mDiscussionApp.getPostList(sessionId, topics[topicLoop].getId(), new SoapFilter[0]);
                // Each post prints as its id and title. A topic without posts prints nothing
                // beyond its TOPIC line.
                for (int postLoop = 0; postLoop < posts.length; postLoop++) {
                    System.out.println("POST: " + posts[postLoop].getId() + ": " + posts[postLoop].getTitle());
                }
            }
        }
	}
}
