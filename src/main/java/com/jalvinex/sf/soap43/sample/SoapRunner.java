package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Dummy SOAP runner. This class performs a remote invocation on a SOAP service and
 * selection an object from the list retreival action.
 */
public class SoapRunner {
	/**
	 * mSessionId is null before login and again after a successful logoff. Every call below passes
	 * it unchanged.
	 */
	private String mServerUrl;
	private ISourceForgeSoap mSfSoap;
	private String mSessionId;
	private String mLoginUserName;

	/**
	 * Instantiate a new SoapRunner.
	 * @param serverUrl
	 */
	public SoapRunner(final String serverUrl) {
		mServerUrl = serverUrl;

		// The stub is created here. Logging in is a separate step in login().
		mSfSoap = ClientSoapStubFactory.getTopLevelAppSoapHandle(mServerUrl);
	}

	/**
	 * Give name and password, attempt to log in.
	 * @param username A name. What else?
	 * @param password Password for username.
	 * @throws RemoteException
	 */
	public void login(final String username, final String password) throws RemoteException {
		// false, because we don't want shared session
		mSessionId = mSfSoap.login(username, password, false);
		// The name is stored only after login returns, so a failed login leaves the earlier
		// session id and name in place.
		mLoginUserName = username;
	}

	public void logoff() throws RemoteException {
		mSfSoap.logoff(mSessionId);
		// The id is cleared only if the remote logoff succeeded. If logoff throws, the old id
		// stays.
		mSessionId = null;
	}

	public String getLoginUserName() {
		return mLoginUserName;
	}

	public String getServerUrl() {
		return mServerUrl;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public String selectProject() throws RemoteException, IOException {
		// Only projects returned for the current session are offered.
		SoapDataObject[] children = mSfSoap.getMyProjectList(mSessionId);

		return (SampleSoapRunner.selectSDO("Select a project", children, mSessionId));
	}

	/**
	 * Simple utility method to get the ID of a chosen DOMO.
	 * This assumes that the user has input a valid selection.
	 * @param bf Data as read from command prompt.
	 * @param size Number of bytes of buffer handled.
	 * @return Id of selected DOMO.
	 */
	public static String readId(final byte[] bf, final int size) {
		// Reads at most size - 1 bytes into bf and keeps the leading run of bytes between 33 and
		// 122. Returns "" if the read fails.
		try {
			// read input
			System.in.read(bf, 0, size - 1);

			// examine input, strip non-printable characters and whitespace
			StringBuffer sb = new StringBuffer();
			// The first byte outside 33..122 ends the id, so typing "5\n" returns "5".
			for (int i = 0; (i < size) && (bf[i] > 32) && (bf[i] < 123); i++) {
				sb.append((char)bf[i]);
			}

			// return the stripped-down input as a string
			return (sb.toString());
		} catch (IOException ie) {
			return ("");
		}
	}

	/**
	 * Run through the primary interactive loop for the SOAP demo.
	 * Expect user to choose among a set of options.
	 * @param args None needed.
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		SoapRunner runner = new SoapRunner("http://localhost:8082/sf/soap");

		// FIXME we need to prompt for username password here, via a set
		// of config property values.
		runner.login("tester", "PASSWORD_PLACEHOLDER");
		try {

		// select a project
		String sfProject = runner.selectProject();

		// get trackers on the Tracker side
		// Artifact Manager (Tracker)
		TrackerHandler tracker = new TrackerHandler(runner.getServerUrl());
		// "44" is a sentinel, and the loop below repeats until selectArtifact returns anything
		// else.
		String sfTrackerArtifactId = "44";

		// get a Tracker and an artifact, then create a sample artifact.
		String sfTracker = tracker.selectTracker(runner.getSessionId(), sfProject);

		// The body runs at least once. An empty tracker returns "", which is neither null nor
		// "44", so the loop still ends.
		do {
		sfTrackerArtifactId = tracker.selectArtifact(runner.getSessionId(), sfTracker);
		} while ((sfTrackerArtifactId == null) || (sfTrackerArtifactId.equals("44")));

		// The logged-in name is read from the field directly, so login must have succeeded first.
		String sfTrackerEditTitle = tracker.createSampleArtifact(runner.getSessionId(),runner.mLoginUserName, sfTracker);

		// get a document folder
		// Document Manager
		DocumentHandler docman = new DocumentHandler(runner.getServerUrl());
		String sfDocumentFolder = docman.selectDocumentFolder(runner.getSessionId(), sfProject);

		// get a document
		// Document Editor
		// Document Viewer
		String sfDocument = docman.selectDocument(runner.getSessionId(), sfDocumentFolder);

		// display the document contents
		if (!sfDocument.equals("")) {
			// This is skipped when selectDocument returned "" for a folder without documents.
			docman.displayDocumentContents(runner.getSessionId(), sfDocument);
		}

		} finally {
			// Runs whether or not every step returned normally.
			runner.logoff();
		}
	}
}
