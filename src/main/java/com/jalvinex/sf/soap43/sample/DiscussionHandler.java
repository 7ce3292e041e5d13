package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.discussion.IDiscussionAppSoap;
import com.jalvinex.sf.soap43.webservices.discussion.PostSoapDO;
import com.jalvinex.sf.soap43.webservices.discussion.TopicSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Handler class for interfacing with Discussion app.
 */
public class DiscussionHandler {
	// references to our service handle
	private IDiscussionAppSoap mDiscussionApp;

	/**
	 * Instantiate a new DiscussionHandler. This involves connecting up with the webservice.
	 *
	 * @param serverUrl The server to connect to.
	 */
	public DiscussionHandler(final String serverUrl) {
		// connect to DiscussionApp Web Service
		mDiscussionApp = ClientSoapStubFactory.getDiscussionAppSoapHandle(serverUrl);
	}

	/**
	 * Obtain a forum id by walking a project's discussion forums, one by one.
	 * @param sessionId Session id in use.
	 * @param projectId Id of project to select forum for
	 * @return The forum id selected
	 * @throws RemoteException
	 * @throws IOException
	 */
	public String selectForum(final String sessionId, final String projectId) throws RemoteException, IOException {
		// Every forum of the project is fetched, and SampleSoapRunner.selectSDO handles the prompt
		// and the choice. Its result is returned unchanged.
		SoapDataObject[] children = mDiscussionApp.getForumList(sessionId, projectId);

		return (SampleSoapRunner.selectSDO("Select forum", children, sessionId));
	}

	/**
	 * List topics for the forum selected.
	 * @param sessionId A session ID.
	 * @param forumId A discussion forum ID.
	 * @throws RemoteException
	 * @throws IOException
	 */
	public void listTopics(final String sessionId, final String forumId) throws RemoteException, IOException {
		// The flag and the empty PostSoapDO array go to the server exactly as written here.
		TopicSoapDO[] topics = mDiscussionApp.getTopicList(sessionId, forumId, true, new PostSoapDO[] {});

		// Only titles are printed, without numbers, because nothing is selected from this list. An
		// empty topic array prints nothing.
		for (int topicLoop = 0; topicLoop < topics.length; topicLoop++) {
			System.out.println(topics[topicLoop].getTitle());
		}
	}
}
