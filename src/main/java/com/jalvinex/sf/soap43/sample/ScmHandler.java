package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.scm.IScmAppSoap;
import com.jalvinex.sf.soap43.webservices.scm.ScmRepositorySoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Handler class for interfacing with SCM versions.
 */
public class ScmHandler {
	// reference to our service handle
	private IScmAppSoap mScmApp;

	/**
	 * Instantiate a new ScmHandler. This involves connecting up with the webservice.
	 *
	 * @param serverUrl
	 */
	public ScmHandler(final String serverUrl) {
		// connect to ScmApp
		mScmApp = ClientSoapStubFactory.getScmAppSoapHandle(serverUrl);
	}

	/**
	 * List repositories belonging to a project (project retreived elsewhere).
	 * @param sessionId Session
	 * @param projectId Project
	 * @throws RemoteException
	 * @throws IOException
	 */
	public void listRepositories(final String sessionId, final String projectId) throws RemoteException, IOException {
		// All repositories of the project are fetched in one call.
		ScmRepositorySoapDO[] scms = mScmApp.getScmRepoList(sessionId, projectId);

		// The notice is printed, but execution falls through, and the loop below runs zero times.
		if (scms.length == 0) {
			System.out.println("There are no SCM repositories available.");
		}

		// Only titles are printed, one per line.
		for (int count = 0; count < scms.length; count++) {
			System.out.println(scms[count].getTitle());
		}
	}
}
