package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.types.SoapFilter;

import java.rmi.RemoteException;

/**
 * SOAP Web Service remote interface, for document application services.
 */
public interface IDocumentAppSoap {

    /**
     * Get a document folder list.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param projectId Project ID
     * @param includeSubfolders True to include contents of subfolders, false to include this folder only
     * @return The DocumentFolderSoapList
     * @exception RemoteException  If an exception occurs trying to get the document folder list.
     */
    public DocumentFolderSoapList getDocumentFolderList(String sessionKey, String projectId, boolean includeSubfolders)
            throws RemoteException;

    /**
     * Set the data for the given document folder.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentFolderData The document folder data to be set
     * @exception RemoteException  If an exception occurs trying to set the document folder data.
     */
    public void setDocumentFolderData(String sessionKey, DocumentFolderSoapDO documentFolderData)
            throws RemoteException;

    /**
     * Get the data for the given document folder.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentFolderId The document folder id of the document folder to be retrieved
     * @return The DocumentFolderSoapDO
     * @exception RemoteException  If an exception occurs trying to get the document folder data.
     */
    public DocumentFolderSoapDO getDocumentFolderData(String sessionKey, String documentFolderId)
            throws RemoteException;

    /**
     * Get the list of documents in review assigned to the user for a project.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param projectId ID of the project
     * @return DocumentReviewSoapList
     * @exception RemoteException If an exception occurs trying to get the
     *     document review list.
     */
    public DocumentReviewSoapList getAssignedDocumentReviewList(String sessionKey, String projectId)
            throws RemoteException;

    /**
     * Return a <code>DocumentReviewSoapList</code> from a Project that
     * matches given filter criteria.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param projectId ID of the project to query
     * @param filters Filter criteria
     * @return DocumentReviewSoapList
     * @exception RemoteException If an exception occurs trying to get the
     *     document review list.
     */
    public DocumentReviewSoapList getDocumentReviewList(String sessionKey, String projectId,
            SoapFilter[] filters) throws RemoteException;

    /**
     * Get a list of documents for the given folder.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param folderId folder id
     * @param filters filters to be applied
     * @return The DocumentSoapList
     * @exception RemoteException  If an exception occurs trying to get the document list.
     */
    public DocumentSoapList getDocumentList(String sessionKey, String folderId,
            SoapFilter[] filters) throws RemoteException;

    /**
     * Finds the documents for the given project.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param projectId project id
     * @param searchText text to search for
     * @param includeTitle if true, search document titles
     * @param includeDescription if true, search document descriptions
     * @return The DocumentSoapList
     * @exception RemoteException  If an exception occurs trying to find the documents.
     */
    public DocumentSoapList findDocuments(String sessionKey, String projectId,
            String searchText, boolean includeTitle,
            boolean includeDescription) throws RemoteException;

    /**
     * Create a new document folder.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param parentDocumentFolderId id of the parent folder
     * @param title document folder title
     * @param description document folder description
     * @return The new DocumentFolderSoapDO that has been created.
     * @exception RemoteException If an exception occurs trying to create the new document folder.
     */
    public DocumentFolderSoapDO createDocumentFolder(String sessionKey, String parentDocumentFolderId,
            String title, String description)
            throws RemoteException;

    /**
     * Move a document folder.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentFolderIdToMove id of the document folder to move
     * @param newParentDocumentFolderId id of the folder that will be the new parent of the moved folder
     * @return The moved document folder
     * @exception RemoteException If an exception occurs trying to move the document folder.
     */
    public DocumentFolderSoapDO moveDocumentFolder(String sessionKey, String documentFolderIdToMove,
            String newParentDocumentFolderId)
            throws RemoteException;

    /**
     * Delete the given document folder.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentFolderId The id of the document folder to be deleted
     * @exception RemoteException If an exception occurs trying to delete the document folder.
     */
    public void deleteDocumentFolder(String sessionKey, String documentFolderId)
            throws RemoteException;

    /**
     * Create document.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param folderId the containing folder id
     * @param title document title
     * @param description document description
     * @param fileName name of the document file
     * @param mimeType mime type
     * @param isLocked true if locked
     * @param userVersion user-provided version string
     * @param locale locale
     * @param data encoded binary content for the document
     * @return The new DocumentSoapDO that was created
     * @exception RemoteException If an exception occurs trying to create the new document.
     */
    public DocumentSoapDO createDocument(String sessionKey, String folderId,
            String title, String description,
            String fileName, String mimeType, boolean isLocked, String userVersion,
            String locale, String data)
            throws RemoteException;

    /**
     * Create document with content at a URL.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param folderId the containing folder id
     * @param title document title
     * @param description document description
     * @param fileName name of the document file
     * @param mimeType mime type
     * @param isLocked true if locked
     * @param url the URL of the new content
     * @return The new DocumentSoapDO that was created
     * @exception RemoteException If an exception occurs trying to create the new document.
     */
    public DocumentSoapDO createDocumentWithUrl(String sessionKey, String folderId,
            String title, String description,
            String fileName, String mimeType, boolean isLocked,
            String url)
            throws RemoteException;

    /**
     * Move a document.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentIdToMove id of the document to move
     * @param newDocumentFolderId id of the folder to be the new container
     * @return The moved document
     * @exception RemoteException If an exception occurs trying to move the document.
     */
    public DocumentSoapDO moveDocument(String sessionKey, String documentIdToMove,
            String newDocumentFolderId)
            throws RemoteException;

    /**
     * Delete the given document.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentVersionId The id of the document version to be deleted
     * @exception RemoteException If an exception occurs trying to delete the document.
     */
    public void deleteDocument(String sessionKey, String documentVersionId)
            throws RemoteException;

    /**
     * Get the data for the given document.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentId the id of the document to be retrieved
     * @param versionNumber the number of the version to be retrieved
     * @return The DocumentSoapDO
     * @exception RemoteException  If an exception occurs trying to get the document data.
     */
    public DocumentSoapDO getDocumentData(String sessionKey, String documentId,
            int versionNumber)
            throws RemoteException;

    /**
     * Set the data for the document associated with the given ProjectItem.
     * Specifies inline data for the document file.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentData Document properties to be set
     * @param data Encoded new document content
     */
    public void setDocumentData(String sessionKey, DocumentSoapDO documentData,
            String data) throws RemoteException;

    /**
     * Set the data for the document associated with the given ProjectItem.
     * Specifies a new URL for the document file pointing to the new content.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentData Document properties to be set
     * @param fileUrl URL of the new content for the document
     */
    public void setDocumentDataWithUrl(String sessionKey, DocumentSoapDO documentData,
            String fileUrl) throws RemoteException;

    /**
     * Get the ID of the document's file.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentId Document ID
     * @param versionNumber Document version number
     * @return File ID
     */
    public String getDocumentFileId(String sessionKey, String documentId,
            int versionNumber) throws RemoteException;

    /**
     * Gets a URL of a document file download session.
     * @param sessionKey Key of the session that the operation is being issued from.
     * @param documentId Document ID
     * @param versionNumber Document version number
     * @return URL
     */
    public String getDocumentFileUrl(String sessionKey, String documentId,
            int versionNumber) throws RemoteException;

}
