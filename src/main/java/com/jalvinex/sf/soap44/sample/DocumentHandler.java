/*
 * Walks a console user from a project's document folders to one document, then prints that
 * document's text. selectDocumentFolder returns the id of the chosen folder, and selectDocument
 * takes it and returns the id of a document in that folder. displayDocumentContents takes that id
 * and prints the contents of the document's current version. The calls run in that order, each
 * feeding its returned id into the next. Metadata comes from the document stub, while the file
 * body comes from the separate file storage stub using a file id; choices are read with this
 * class's own readId.
 */
package com.jalvinex.sf.soap44.sample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.SoapDataMode;
import com.jalvinex.sf.soap44.webservices.SoapFilter;
import com.jalvinex.sf.soap44.webservices.SoapQueryBuilder;
import com.jalvinex.sf.soap44.webservices.docman.DocumentFolderSoapDO;
import com.jalvinex.sf.soap44.webservices.docman.DocumentSoapDO;
import com.jalvinex.sf.soap44.webservices.docman.IDocumentAppSoap;
import com.jalvinex.sf.soap44.webservices.filestorage.IFileStorageAppSoap;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class DocumentHandler
{
    /**
     * Both stubs are built in the constructor against the same server URL: the document stub
     * resolves ids and versions, and the file storage stub returns file contents.
     */
    private IDocumentAppSoap mDocumentApp;
    private IFileStorageAppSoap mFileStorageApp;

    public DocumentHandler(String serverUrl)
    {
        mDocumentApp = (IDocumentAppSoap)ClientSoapStubFactory.getSoapStub(IDocumentAppSoap.class, serverUrl);
        mFileStorageApp = (IFileStorageAppSoap)ClientSoapStubFactory.getSoapStub(IFileStorageAppSoap.class, serverUrl);
    }

    /**
     * Requests the folder children for the project, passing every other optional argument as null
     * or 0. It shows the folders numbered from 0 and returns the id at the typed index.
     */
    public String selectDocumentFolder(String sessionId, String projectId)
       throws RemoteException, IOException
    {
        // Let the user pick a Document Folder

        List<DocumentFolderSoapDO> documentFolders =
                mDocumentApp.getDocumentFolderChildrenList(sessionId, projectId, null, null, null, null, 0, null,
                                                           null);
        System.out.println("========================================");
        System.out.println("Select a Document Folder from the list below for access to its documents.");
        System.out.println("========================================\n");

        for (int i = 0; i < documentFolders.size(); i++)
        {
            System.out.println(i + " : " + documentFolders.get(i).getTitle() + " [" +
                               documentFolders.get(i).getId() + "]");
        }
        // The typed text must be an integer within 0..size-1. For example, "2" with five folders
        // picks the third one. Other text throws NumberFormatException, and an out-of-range number
        // throws IndexOutOfBoundsException.
        int selection = Integer.parseInt(readId(new byte[20], 20));
        String documentFolderId = documentFolders.get(selection).getId();
        return documentFolderId;
    }

    /**
     * Requests the folder's documents with a single basic data mode filter, then returns the id at
     * the typed index, checked the same way as for folders.
     */
    public String selectDocument(String sessionId, String documentFolderId)
            throws RemoteException, IOException
    {
        // Let the user pick a Document and display its contents

        List<DocumentSoapDO> documents =
                mDocumentApp.getDocumentList(sessionId, documentFolderId,
                                             new SoapFilter[] { SoapQueryBuilder.dataMode(SoapDataMode.basic) });
        System.out.println("========================================");
        System.out.println("Select a Document from the list below for access to its contents.");
        System.out.println("========================================\n");

        for (int i = 0; i < documents.size(); i++)
        {
            System.out.println(i + " : " + documents.get(i).getTitle() + " [" + documents.get(i).getId() + "]");
        }
        int selection = Integer.parseInt(readId(new byte[20], 20));
        String documentId = documents.get(selection).getId();
        return documentId;
     }

    /**
     * Needs two lookups. The document record supplies its current version, and that version
     * together with the document id yields the file id that the file storage stub turns into the
     * printed string.
     */
    public void displayDocumentContents(String sessionId, String documentId)
        throws RemoteException, IOException
    {
        DocumentSoapDO document = mDocumentApp.getDocument(sessionId, documentId);
        String fileId = mDocumentApp.getDocumentFileId(sessionId, documentId, document.getCurrentVersion());

        System.out.println("========================================\n");
        System.out.println(mFileStorageApp.getFileAsString(sessionId, fileId));
    }

    /**
     * Reads one line from standard input, up to bf.length bytes per read, and returns it without
     * CR or LF. For "3\r\n" the read returns 3 bytes: '3' is kept, '\r' is skipped and '\n' ends
     * the loop, giving "3". An empty line gives "".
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
                // A single read may return fewer bytes than a whole line, so the loop keeps
                // reading until a newline, end of input or an error.
                int numread = System.in.read(bf);
                // A negative count means end of input. The for loop below then does nothing and
                // the text gathered so far is returned, possibly empty.
                if (numread < 0)
                {
                    done = true;
                }
                for (int ii = 0; ii < numread; ii++)
                {
                    // Each byte becomes one char by a plain cast, so only bytes 0 to 127 map to
                    // their usual character.
                    char ch = (char)(bf[ii]);
                    if (ch != '\r' && ch != '\n')
                    {
                        response.append(ch);
                    }
                    // The newline ends the line; any bytes after it in the same buffer are dropped
                    // and not seen by the next call.
                    if (ch == '\n')
                    {
                        done = true;
                        break;
                    }
                }
            }
            catch (IOException ex)
            {
                // A read failure ends the loop quietly, returning whatever was gathered before it.
                done = true;
            }
        }
        return response.toString();
    }
}
