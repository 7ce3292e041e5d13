package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.news.INewsAppSoap;
import com.jalvinex.sf.soap43.webservices.news.NewsPostSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Handler class for interfacing with News.
 */
public class NewsHandler {
	// references to our service handle
	private INewsAppSoap mNewsApp;

	/**
	 * Instantiate a new NewsHandler. This involves connecting up with the webservice.
	 * @param serverUrl Server used.
	 */
	public NewsHandler(final String serverUrl) {
		// connect to NewsApp Web Service
		mNewsApp = ClientSoapStubFactory.getNewsAppSoapHandle(serverUrl);
	}

	/**
	 * List all news items for a given project.
	 * @param sessionId Session
	 * @param projectId Project
	 * @throws RemoteException
	 * @throws IOException
	 */
	public void listNewsPosts(final String sessionId, final String projectId) throws RemoteException, IOException {
		// Every news post of the project is fetched in one call.
		NewsPostSoapDO[] newsPosts = mNewsApp.getNewsPostList(sessionId, projectId);

		if (newsPosts.length == 0) {
			System.out.println("There are no news items available.");
		}

		for (int count = 0; count < newsPosts.length; count++) {
			// Each post prints as three lines: the title, then the submitted time and the
			// submitter, both tab-indented.
			System.out.println(
				newsPosts[count].getTitle() + "\n\tSubmitted: " +
				newsPosts[count].getSubmittedDate().getTime().toString() + "\n\tBy: " +
				newsPosts[count].getSubmitterDO().getUsername());
		}
	}

	/**
	 * Make a news post.
	 * @param sessionId Session
	 * @param projectId Project
	 * @throws RemoteException
	 */
	public void postNews(final String sessionId, final String projectId) throws RemoteException {
		// Every call creates another post with the same fixed title and text. Nothing checks for
		// an earlier one.
		NewsPostSoapDO newNewsPost = new NewsPostSoapDO();

		newNewsPost.setProjectId(projectId);
		newNewsPost.setDescription("Nothing much....");
		newNewsPost.setTitle("This is a test");

		mNewsApp.createNewsPost(sessionId, "1", newNewsPost);
	}
}
