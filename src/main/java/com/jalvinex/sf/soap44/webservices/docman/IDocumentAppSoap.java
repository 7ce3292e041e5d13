/*
 * Declares the remote operations a client can call to manage document folders, documents and
 * document reviews. Every method takes a session key as its first argument and can throw
 * RemoteException, so each call can fail on the transport as well as in the operation. Folders and
 * documents are handled through SOAP data objects and list wrappers.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.types.SoapFilter;

import java.rmi.RemoteException;

public interface IDocumentAppSoap
{
    /**
     * The boolean hierarchyAsList chooses between a nested result and a flat list below the given
     * top-level folder.
     */
    DocumentFolderSoapList getDocumentFolderList(String sessionKey, String topLevelFolderId, boolean hierarchyAsList)
            throws RemoteException;

    void setDocumentFolderData(String sessionKey, DocumentFolderSoapDO folderData)
            throws RemoteException;

    DocumentFolderSoapDO getDocumentFolderData(String sessionKey, String folderId)
            throws RemoteException;

    DocumentReviewSoapList getAssignedDocumentReviewList(String sessionKey, String username)
            throws RemoteException;

    /**
     * Reviews can be fetched per user (above) or per project, narrowed by an array of SoapFilter
     * criteria.
     */
    DocumentReviewSoapList getDocumentReviewList(String sessionKey, String projectId, SoapFilter[] filter)
            throws RemoteException;

    DocumentSoapList getDocumentList(String sessionKey, String parentFolderId, SoapFilter[] attributesFilter)
            throws RemoteException;

    /**
     * The two flags control whether attachment names are searched and whether only current
     * versions count.
     */
    DocumentSoapList findDocuments(String sessionKey, String queryString, String projectId, boolean searchAttachmentNames, boolean currentVersionOnly)
            throws RemoteException;

    DocumentFolderSoapDO createDocumentFolder(String sessionKey, String parentFolderId, String title, String description)
            throws RemoteException;

    DocumentFolderSoapDO moveDocumentFolder(String sessionKey, String folderId, String newFolderId)
            throws RemoteException;

    void deleteDocumentFolder(String sessionKey, String folderId)
            throws RemoteException;

    /**
     * The attachment is described by file name, MIME type and a file id, all passed as strings.
     */
    DocumentSoapDO createDocument(String sessionKey, String parentFolderId, String title, String description,
                                  String versionComment, String status, boolean createAsEditAccess,
                                  String attachedFileName, String attachedFileMIMEType, String fileId)
            throws RemoteException;

    /**
     * Same inputs as createDocument, plus the id of an artifact to associate and a description of
     * that association.
     */
    DocumentSoapDO createDocumentWithAssociation(String sessionKey, String parentFolderId, String title,
                                                 String description, String versionComment, String status,
                                                 boolean createAsEditAccess, String attachedFileName,
                                                 String attachedFileMIMEType, String fileId,
                                                 String associatedArtifactId, String associationDesc)
            throws RemoteException;

    /**
     * Takes a single file URL in place of the file name, MIME type and file id.
     */
    DocumentSoapDO createDocumentWithUrl(String sessionKey, String parentFolderId, String title, String description,
                                         String versionComment, String status, boolean createAsEditAccess,
                                         String fileUrl)
            throws RemoteException;

    /**
     * Combines the URL form with the association inputs used by createDocumentWithAssociation.
     */
    DocumentSoapDO createDocumentWithUrlWithAssociation(String sessionKey, String parentFolderId, String title,
                                                        String description, String versionComment, String status,
                                                        boolean createAsEditAccess, String fileUrl,
                                                        String associatedArtifactId, String associationDesc)
            throws RemoteException;

    DocumentSoapDO moveDocument(String sessionKey, String documentId, String folderId)
            throws RemoteException;

    void deleteDocument(String sessionKey, String documentId)
            throws RemoteException;

    /**
     * The int version selects which version of the document is returned.
     */
    DocumentSoapDO getDocumentData(String sessionKey, String documentId, int version)
            throws RemoteException;

    /**
     * Sends a whole DocumentSoapDO, with newFile passed alongside it as a string.
     */
    void setDocumentData(String sessionKey, DocumentSoapDO documentData, String newFile)
            throws RemoteException;

    /**
     * Adds an association id and comment to the inputs of setDocumentData.
     */
    void setDocumentDataWithAssociation(String sessionKey, DocumentSoapDO documentData,
                                        String newFile, String associationId, String associationComment)
            throws RemoteException;

    /**
     * Takes the same version argument as getDocumentData and returns a string file id.
     */
    String getDocumentFileId(String sessionKey, String documentId, int version)
            throws RemoteException;
}
