package com.jalvinex.sf.soap43.sfcesample;

import com.jalvinex.sf.soap43.types.ArtifactStatusSoapEI;
import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.docman.DocumentFolderSoapDO;
import com.jalvinex.sf.soap43.webservices.docman.DocumentSoapDO;
import com.jalvinex.sf.soap43.webservices.docman.IDocumentAppSoap;
import com.jalvinex.sf.soap43.webservices.filestorage.IFileStorageAppSoap;
import com.jalvinex.sf.soap43.webservices.filestorage.ISimpleFileStorageAppSoap;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Walks document folders and rewrites the documents it finds. Running it changes data on the
 * server.
 */
public class DocumentSFCEHandler {
    // references to our service handle
    private IDocumentAppSoap mDocumentApp;
    /**
     * mFileStorageApp is used for downloading content, and mSimpleFileStorageApp for uploading it.
     */
    private IFileStorageAppSoap mFileStorageApp;
    private ISimpleFileStorageAppSoap mSimpleFileStorageApp;

    public DocumentSFCEHandler(final String serverUrl) {
        // connect to DocumentApp Web Service
        mDocumentApp = ClientSoapStubFactory.getDocumentAppSoapHandle(serverUrl);

        // connect to FileStorageApp web service
        mFileStorageApp = ClientSoapStubFactory.getFileStorageAppSoapHandle(serverUrl);

        // connect to SimpleFileStorageApp web service
        mSimpleFileStorageApp = ClientSoapStubFactory.getSimpleFileStorageAppSoapHandle(serverUrl);
    }

	/**
	 * Each call creates another folder named "testfolder" before the walk starts.
	 */
	public void doStuff(final String sessionId, final String projectId) throws RemoteException, IOException {
        // write out a sample document content
        String contents = "<html><body>DEMO</body></html>";
        String ssoId = null;

        // create a sample document folder
        DocumentFolderSoapDO folder = createDocumentFolder(sessionId, "0", "testfolder");
        // The id printed here is the one the server assigned, read back in createDocumentFolder.
        System.out.println("NEW FOLDER: " + folder.getId());

        // traverse the tree, printing document folders
        SoapDataObject[] children = mDocumentApp.getRootDocumentFolderList(sessionId, projectId);

		for (int childLoop = 0; childLoop < children.length; childLoop++) {
			System.out.println("ROOT FOLDER: " + children[childLoop].getId() + ": " + children[childLoop].getTitle());

            DocumentFolderSoapDO[] subfolders = mDocumentApp.getDocumentSubFolderList(sessionId, children[childLoop].getId());
            for (int subfolderLoop = 0; subfolderLoop < subfolders.length; subfolderLoop++) {
                System.out.println("\tSUBFOLDER: " + subfolders[subfolderLoop].getId() + ": " + subfolders[subfolderLoop].getTitle());

                // No filters are passed, so every document in the subfolder is returned.
                DocumentSoapDO[] documents = mDocumentApp.getDocumentList(sessionId, subfolders[subfolderLoop].getId(), new SoapFilter[] {});

                for (int documentLoop = 0; documentLoop < documents.length; documentLoop++) {
                    // Each document found is edited, so running this again appends to the same
                    // titles once more.
                    System.out.println("\tDOCUMENT: " + documents[documentLoop].getId() + ": " + documents[documentLoop].getTitle());

                    // upload the sample string as content
                    ssoId = mSimpleFileStorageApp.uploadContent(sessionId, contents.getBytes(), "UTF8", "mime");

                    // edit the entity
                    editDocument(sessionId, documents[documentLoop], 1);
                }
            }
        }
    }

    /**
     * Creates one folder under parentFolderId and returns the server's copy. An empty id array
     * from the server throws ArrayIndexOutOfBoundsException.
     */
    private DocumentFolderSoapDO createDocumentFolder(final String sessionId, final String parentFolderId, final String title) throws RemoteException {
        DocumentFolderSoapDO folder = new DocumentFolderSoapDO();

        folder.setTitle(title);
        folder.setOwnerId(parentFolderId);

        String[] newIds = mDocumentApp.createDocumentFolder(sessionId, new DocumentFolderSoapDO[] {folder});

        // The folder is read back so the caller gets the id the server assigned.
        folder = mDocumentApp.getDocumentFolder(sessionId, newIds[0]);

        return (folder);
    }

    private DocumentSoapDO createDocument(final String sessionId, final String parentFolderId, final String title) throws RemoteException {
        DocumentSoapDO doc = new DocumentSoapDO();

        doc.setTitle(title);
        doc.setType(0);
        doc.setStatus(ArtifactStatusSoapEI.SUBMISSION);

        String[] newIds = mDocumentApp.createDocument(sessionId, "" + parentFolderId, new DocumentSoapDO[] {doc});

        doc = mDocumentApp.getDocument(sessionId, newIds[0]);

        return (doc);
    }

    /**
     * Downloads the current file, uploads it again as new storage, and saves the document with the
     * new version number and a longer title. A RemoteException is dropped, so the walk goes on
     * with the next document.
     */
    private void editDocument(final String sessionId, final DocumentSoapDO doc, final int number) throws RemoteException {
        // see if there's a file
        try {
            // The download comes first. If it throws, no field of doc has been changed yet.
            byte[] fileContents = mFileStorageApp.getDownloadableContent(sessionId, doc.getFileStorageSSOID());

            // make assumptions about content
            doc.setVersionNumber(number);
            // Every call appends another " XXXX", so two runs give "Title XXXX XXXX".
            doc.setTitle(doc.getTitle() + " XXXX");

            // get the latest one
            doc.setFileStorageSSOID(mSimpleFileStorageApp.uploadContent(sessionId, fileContents, "UTF8", "MIME"));

            // If this update throws, the changes exist only in the local doc, and the server copy
            // is unchanged.
            mDocumentApp.updateDocument(sessionId, doc);
        } catch (RemoteException re) {
        }
    }

    /**
     * Simple utility method to get the ID of a chosen DOMO.
     * This assumes that the user has input a valid selection.
     *
     * @return The stripped-down input, or an empty string if reading failed.
     */
    public static String readId(final byte[] bf, final int size) {
        // Reads at most size - 1 bytes and keeps the leading run of bytes between 33 and 122.
        try {
            // read input
            System.in.read(bf, 0, size - 1);

            // examine input, strip non-printable characters and whitespace
            StringBuffer sb = new StringBuffer();
            // The first space, control byte or unread zero ends the id.
            for (int i = 0; (i < size) && (bf[i] > 32) && (bf[i] < 123); i++) {
                sb.append((char)bf[i]);
            }

            // return the stripped-down input as a string
            return (sb.toString());
        } catch (IOException ie) {
        }

        // Reached only through the IOException path, which returns an empty string.
        return ("");
    }
}
