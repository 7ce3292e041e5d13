/*
 * Reads the first document of the first document folder in a project. When the project has no
 * folders, it first creates a folder and an external-link document. doStuff lists the folders in
 * basic data mode and falls back to createDocumentFolder and createDocument when the list is
 * empty. It then lists the documents of the first folder and prints the first one. createDocument
 * builds its link from a file URL that the file storage stub makes for a fixed local path.
 */
package com.jalvinex.sf.soap44.sfcesample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.SoapDataMode;
import com.jalvinex.sf.soap44.webservices.SoapFilter;
import com.jalvinex.sf.soap44.webservices.SoapQueryBuilder;
import com.jalvinex.sf.soap44.webservices.docman.DocumentFolderSoapDO;
import com.jalvinex.sf.soap44.webservices.docman.DocumentSoapDO;
import com.jalvinex.sf.soap44.webservices.docman.IDocumentAppSoap;
import com.jalvinex.sf.soap44.webservices.filestorage.IFileStorageAppSoap;
import com.jalvinex.sf.soap44.webservices.filestorage.ISimpleFileStorageAppSoap;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class DocumentSFCEHandler
{
    /**
     * All three stubs are created from the same server URL in the constructor.
     */
    private IDocumentAppSoap mDocumentApp;
    private IFileStorageAppSoap mFileStorageApp;
    private ISimpleFileStorageAppSoap mSimpleFileStorageApp;

    public DocumentSFCEHandler(String serverUrl)
    {
        mDocumentApp = (IDocumentAppSoap)ClientSoapStubFactory.getSoapStub(IDocumentAppSoap.class, serverUrl);
        mFileStorageApp = (IFileStorageAppSoap)ClientSoapStubFactory.getSoapStub(IFileStorageAppSoap.class, serverUrl);
        mSimpleFileStorageApp = (ISimpleFileStorageAppSoap)ClientSoapStubFactory.getSoapStub(ISimpleFileStorageAppSoap.class, serverUrl);
    }

    public void doStuff(String sessionId, String projectId) throws RemoteException, IOException
    {
        System.out.println("========================================\n");
        System.out.println("Getting nodes for a selected document folder and document in the project");
        System.out.println("========================================\n");

        // The empty case below appends to this list, so the list returned must accept add.
        List<DocumentFolderSoapDO> folders = mDocumentApp.getDocumentFolderList(sessionId, projectId,
                new SoapFilter[]{SoapQueryBuilder.dataMode(SoapDataMode.basic)});
        // if the project didn't already have folders we could create some like so...
        if (folders.size() == 0)
        {
            String folderToCreate = "ABC-Documents";
            // projectId is passed in the parentFolderId position of createDocumentFolder.
            DocumentFolderSoapDO folder = createDocumentFolder(sessionId, projectId, folderToCreate);
            // Adding the new folder locally lets folders.get(0) below pick it without querying
            // again.
            folders.add(folder);
            String documentName = "ABCReport";

            // The returned document is not kept; the getDocumentList call below reads the folder's
            // contents afresh.
            createDocument(sessionId, folder.getId(), documentName);

        }
        DocumentFolderSoapDO firstFolder = folders.get(0);
        System.out.println(firstFolder.getId() + " [" + firstFolder.getTitle() + "] loaded.");

        List<DocumentSoapDO> documents = mDocumentApp.getDocumentList(sessionId, firstFolder.getId(),
                new SoapFilter[]{SoapQueryBuilder.dataMode(SoapDataMode.basic)});
        // Requires at least one document in the first folder; an empty list throws
        // IndexOutOfBoundsException.
        DocumentSoapDO firstDocument = documents.get(0);
        System.out.println(firstDocument.getId() + " [" + firstDocument.getTitle() + "] loaded.");

        System.out.println("========================================\n");
        System.out.println("Creating a document version and displaying the contents of the document");
        System.out.println("========================================\n");

    }

    /**
     * The description is derived from the title, so "ABC-Documents" gives "description for
     * 'ABC-Documents'". The third argument is null, and the created folder is returned so its id
     * can be used.
     */
    private DocumentFolderSoapDO createDocumentFolder(String sessionId, String parentFolderId, String title)
            throws RemoteException
    {
        String body = "description for '" + title + "'";
        DocumentFolderSoapDO document = mDocumentApp.createDocumentFolder
                (sessionId, parentFolderId, null, title, body);

        System.out.println("========================================");
        System.out.println("Created a new DocumentFolder '" + title + "'");
        System.out.println("========================================\n");
        System.out.println("'" + document.getTitle() + "' created.");
        return document;
    }

    /**
     * Creates a document that points at a URL rather than carrying uploaded content. The URL comes
     * from createFileUrl for a fixed local path. The document gets an empty string array, nulls
     * for the other optional values, and a description derived from the title as for folders.
     */
    private DocumentSoapDO createDocument(String sessionId, String parentFolderId, String title)
            throws RemoteException
    {
        String body = "description for '" + title + "'";
        String url = mFileStorageApp.createFileUrl("/tmp/SampleDataFile.txt");

        DocumentSoapDO documentSoapDO = mDocumentApp.createExternalLinkDocument
                (sessionId, parentFolderId, null, title,
                 new String[] {} , null, null, null, body, url);

        System.out.println("========================================");
        System.out.println("Created a new Document '" + title + "'");
        System.out.println("========================================\n");
        System.out.println("'" + documentSoapDO.getTitle() + "' created.");
        return documentSoapDO;
    }

    /**
     * Reads one line as SFCESoapRunner.readId does, gathering bytes until '\n' and leaving out CR
     * and LF.
     */
    public static String readId(byte[] bf, int size)
    {
        StringBuffer response = new StringBuffer();
        // suck out bytes 1 by 1 until CR/LF
        boolean done = false;
        while (!done)
        {
            try
            {
                int numread = System.in.read(bf);
                // done is always false when this line runs, so only a negative count, meaning end
                // of input, changes it. The for loop then does nothing.
                done = numread < 0;
                for (int ii = 0; ii < numread; ii++)
                {
                    // The plain cast maps only bytes 0 to 127 to their usual characters.
                    char ch = (char) (bf[ii]);
                    if (ch != '\r' && ch != '\n')
                    {
                        response.append(ch);
                    }
                    // Bytes after the newline in the same read are dropped.
                    if (ch == '\n')
                    {
                        done = true;
                        break;
                    }
                }
            }
            catch (IOException ex)
            {
                // An input error returns the text gathered so far.
                done = true;
            }
        }
        return response.toString();
    }
}
