package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.docman.DocumentSoapDO;
import com.jalvinex.sf.soap43.webservices.docman.IDocumentAppSoap;
import com.jalvinex.sf.soap43.webservices.filestorage.IFileStorageAppSoap;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Handler class for interfacing with Document services.
 */
public class DocumentHandler {
	// references to our service handle
	private IDocumentAppSoap mDocumentApp;
	/**
	 * This handle is used only to download the stored bytes of a document in
	 * displayDocumentContents.
	 */
	private IFileStorageAppSoap mFileStorageApp;

	/**
	 * Instantiate a new DocumentHandler. This involves connecting up with the webservice.
	 * @param serverUrl
	 */
	public DocumentHandler(final String serverUrl) {
		// connect to DocumentApp Web Service
		mDocumentApp = ClientSoapStubFactory.getDocumentAppSoapHandle(serverUrl);

		// connect to FileStorageApp web service
		mFileStorageApp = ClientSoapStubFactory.getFileStorageAppSoapHandle(serverUrl);
	}

	/**
	 * Obtain a document folder, one by one.
	 * @param sessionId Session
	 * @param projectId Project
	 * @return The docfolder id selected.
	 * @throws RemoteException
	 * @throws IOException
	 */
	public String selectDocumentFolder(final String sessionId, final String projectId) throws RemoteException, IOException {
		// Only root folders are offered. Subfolders never appear in this selection.
		SoapDataObject[] children = mDocumentApp.getRootDocumentFolderList(sessionId, projectId);

		return (SampleSoapRunner.selectSDO("Select document folder", children, sessionId));
	}

	/**
	 * Obtain a doc within a folder.
	 * @param sessionId Session
	 * @param documentFolderId The DocFolder we're perusing.
	 * @return The document id selected.
	 * @throws RemoteException
	 * @throws IOException
	 */
	public String selectDocument(final String sessionId, final String documentFolderId) throws RemoteException, IOException {
		// No filters are passed, so every document in the folder comes back.
		DocumentSoapDO[] documents = mDocumentApp.getDocumentList(sessionId, documentFolderId, new SoapFilter[0]);

		// The empty string is returned rather than null, so callers can test the result with
		// equals("").
		if (documents.length == 0) {
			System.out.println("There are no documents available.");
			return "";
		}

		// The menu numbering starts at 1, so menu entry count + 1 belongs to array index count.
		for (int count = 0; count < documents.length; count++) {
			System.out.println((count + 1) + " " + documents[count].getTitle());
		}

		System.out.print("Select document number: ");

		// The typed number is 1-based, so entering 3 selects documents[2]. Non-numeric input
		// throws NumberFormatException, and a number outside 1..length throws
		// ArrayIndexOutOfBoundsException.
		return (documents[Integer.parseInt(readId(new byte[50], 50)) - 1].getId());
	}

	/**
	 * Display contents of document.
	 * @param sessionId Session
	 * @param documentId The Doc we wish to display
	 * @throws RemoteException
	 * @throws IOException
	 */
	public void displayDocumentContents(final String sessionId, final String documentId) throws RemoteException, IOException {
		DocumentSoapDO document = mDocumentApp.getDocument(sessionId, documentId);

		// new String(byte[]) decodes with the JVM default charset, so that charset decides how the
		// content prints.
		System.out.println("Configure charset from SourceForge preferences before invoking.");
		System.out.println(new String(mFileStorageApp.getDownloadableContent(sessionId, document.getFileStorageSSOID())));
	}

	/**
	 * Reads at most size - 1 bytes from standard input into bf and returns the leading run of
	 * bytes between 33 and 122. It returns "" when the read fails. size must not exceed bf.length.
	 */
	public static String readId(final byte[] bf, final int size) {
		try {
			// read input
			System.in.read(bf, 0, size - 1);

			// examine input, strip non-printable characters and whitespace
			StringBuffer sb = new StringBuffer();
			// The scan stops at the first byte outside 33..122. A space, a line break, or the
			// zeros left unread in a fresh buffer all end the id, so "12\n" yields "12".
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
