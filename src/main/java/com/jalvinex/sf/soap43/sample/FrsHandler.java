package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.frs.FrsFileSoapDO;
import com.jalvinex.sf.soap43.webservices.frs.IFrsAppSoap;
import com.jalvinex.sf.soap43.webservices.frs.ReleaseSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Handler class for interfacing with FRS elements.
 */
public class FrsHandler {
	// reference to our service handle
	private IFrsAppSoap mFrsApp;

	/**
	 * Instantiate a new FrsHandler. This involves connecting up with the webservice.
	 * @param serverUrl
	 */
	public FrsHandler(final String serverUrl) {
		// connect to FrsApp
		mFrsApp = ClientSoapStubFactory.getFrsAppSoapHandle(serverUrl);
	}

	/**
	 * Select a package on the terminal.
	 * @param sessionId Session
	 * @param projectId Project
	 * @return The package id selected.
	 * @throws RemoteException
	 * @throws IOException
	 */
	public String selectPackage(final String sessionId, final String projectId) throws RemoteException, IOException {
		// The package list goes straight to the shared selector, and its choice is returned as is.
		SoapDataObject[] children = mFrsApp.getPackageList(sessionId, projectId);

		return (SampleSoapRunner.selectSDO("Select package", children, sessionId));
	}

	/**
	 * Select among releases using the terminal.
	 * @param sessionId Session
	 * @param packageId
	 * @return The release id selected.
	 * @throws RemoteException
	 * @throws IOException
	 */
	public String selectRelease(final String sessionId, final String packageId) throws RemoteException, IOException {
		// No filters are passed, so every release of the package is listed.
		ReleaseSoapDO[] releases = mFrsApp.getReleaseList(sessionId, packageId, new SoapFilter[0]);

		// The empty string is returned rather than null, so callers can compare the result against
		// "".
		if (releases.length == 0) {
			System.out.println("There are no releases available.");
			return ("");
		}

		// Entries are numbered from 1 to match the number the user types.
		for (int count = 0; count < releases.length; count++) {
			System.out.println((count + 1) + " " + releases[count].getTitle());
		}

		System.out.print("Select release number: ");

		// The number is 1-based, so entering 1 picks releases[0]. Bad or out-of-range input throws
		// an unchecked exception.
		return (releases[Integer.parseInt(readId(new byte[50], 50)) - 1].getId());
	}

	/**
	 * List files within the release.
	 * @param sessionId Session
	 * @param releaseId The release we wish to list files within
	 * @throws RemoteException
	 * @throws IOException
	 */
	public void listFiles(final String sessionId, final String releaseId) throws RemoteException, IOException {
		// The last argument is passed as null.
		FrsFileSoapDO[] frsFiles = mFrsApp.getFileList(sessionId, releaseId, new SoapFilter[0], null);

		// There is no early return here. When the list is empty, the loop below simply runs zero
		// times.
		if (frsFiles.length == 0) {
			System.out.println("There are no FRS files available.");
		}

		for (int count = 0; count < frsFiles.length; count++) {
			System.out.println(frsFiles[count].getTitle());
		}
	}

	/**
	 * Reads at most size - 1 bytes and keeps the leading run of bytes between 33 and 122. Returns
	 * "" on IOException.
	 */
	public static String readId(final byte[] bf, final int size) {
		try {
			// read input
			System.in.read(bf, 0, size - 1);

			// examine input, strip non-printable characters and whitespace
			StringBuffer sb = new StringBuffer();
			// Any space, control byte or unread zero ends the id, so "7 \n" gives "7".
			for (int i = 0; (i < size) && (bf[i] > 32) && (bf[i] < 123); i++) {
				sb.append((char)bf[i]);
			}

			// return the stripped-down input as a string
			return (sb.toString());
		} catch (IOException ie) {
			return ("");
		}
	}
}
