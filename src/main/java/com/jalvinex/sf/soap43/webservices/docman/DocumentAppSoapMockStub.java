package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * This is the Mock client stub for the DocumentAppSoap WebService
 */
public class DocumentAppSoapMockStub extends ClientSoapMockStub implements IDocumentAppSoap {
    public DocumentAppSoapMockStub(String soapServerUrl) {
        super(null);
    }

    /**
     * Each prepare method takes the same arguments, in the same order, as the call it is named
     * after. Operations that return a value add a trailing Object returnValue.
     */
    public void prepareGetDocumentFolderList(String sessionId, String parentId, boolean recursive, Object returnValue) {

    }

    @Override
    public DocumentFolderSoapList getDocumentFolderList(String sessionId, String parentId, boolean recursive) throws RemoteException {
        return null;
    }

    /**
     * Void operations have no return value to prepare. This overload takes just the call's
     * arguments, and the next one adds an Exception.
     */
    public void prepareSetDocumentFolderData(String sessionId, DocumentFolderSoapDO documentFolderData) {

    }

    /**
     * The Exception overload exists for each void operation: setDocumentFolderData,
     * deleteDocumentFolder, deleteDocument, setDocumentData and setDocumentDataWithUrl.
     */
    public void prepareSetDocumentFolderData(String sessionId, DocumentFolderSoapDO documentFolderData, Exception exception) {

    }

    @Override
    public void setDocumentFolderData(String sessionId, DocumentFolderSoapDO documentFolderData) throws RemoteException {

    }

    public void prepareGetDocumentFolderData(String sessionId, String folderId, Object returnValue) {

    }

    @Override
    public DocumentFolderSoapDO getDocumentFolderData(String sessionId, String folderId) throws RemoteException {
        return null;
    }

    public void prepareGetAssignedDocumentReviewList(String sessionId, String username, Object returnValue) {

    }

    @Override
    public DocumentReviewSoapList getAssignedDocumentReviewList(String sessionId, String username) throws RemoteException {
        return null;
    }

    /**
     * The filters array is part of the prepared arguments, as in getDocumentReviewList itself.
     */
    public void prepareGetDocumentReviewList(String sessionId, String containerId, SoapFilter[] filters, Object returnValue) {

    }

    @Override
    public DocumentReviewSoapList getDocumentReviewList(String sessionId, String containerId, SoapFilter[] filters) throws RemoteException {
        return null;
    }

    public void prepareGetDocumentList(String sessionId, String parentId, SoapFilter[] filters, Object returnValue) {

    }

    @Override
    public DocumentSoapList getDocumentList(String sessionId, String parentId, SoapFilter[] filters) throws RemoteException {
        return null;
    }

    /**
     * Both boolean flags of findDocuments are mirrored here before returnValue.
     */
    public void prepareFindDocuments(String sessionId, String queryString, String projectId, boolean searchAttachments, boolean currentVersionsOnly, Object returnValue) {

    }

    @Override
    public DocumentSoapList findDocuments(String sessionId, String queryString, String projectId, boolean searchAttachments, boolean currentVersionsOnly) throws RemoteException {
        return null;
    }

    public void prepareCreateDocumentFolder(String sessionId, String parentId, String title, String description, Object returnValue) {

    }

    @Override
    public DocumentFolderSoapDO createDocumentFolder(String sessionId, String parentId, String title, String description) throws RemoteException {
        return null;
    }

    public void prepareMoveDocumentFolder(String sessionId, String folderId, String destFolderId, Object returnValue) {

    }

    @Override
    public DocumentFolderSoapDO moveDocumentFolder(String sessionId, String folderId, String destFolderId) throws RemoteException {
        return null;
    }

    public void prepareDeleteDocumentFolder(String sessionId, String folderId) {

    }

    public void prepareDeleteDocumentFolder(String sessionId, String folderId, Exception exception) {

    }

    @Override
    public void deleteDocumentFolder(String sessionId, String folderId) throws RemoteException {

    }

    /**
     * All ten createDocument arguments are mirrored in order, including fileName, mimeType and
     * fileId, followed by returnValue.
     */
    public void prepareCreateDocument(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileName, String mimeType, String fileId, Object returnValue) {

    }

    @Override
    public DocumentSoapDO createDocument(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileName, String mimeType, String fileId) throws RemoteException {
        return null;
    }

    /**
     * This mirrors createDocumentWithUrl, where a single fileUrl stands in for the fileName,
     * mimeType and fileId of prepareCreateDocument.
     */
    public void prepareCreateDocumentWithUrl(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileUrl, Object returnValue) {

    }

    @Override
    public DocumentSoapDO createDocumentWithUrl(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileUrl) throws RemoteException {
        return null;
    }

    public void prepareMoveDocument(String sessionId, String documentId, String targetFolderId, Object returnValue) {

    }

    @Override
    public DocumentSoapDO moveDocument(String sessionId, String documentId, String targetFolderId) throws RemoteException {
        return null;
    }

    public void prepareDeleteDocument(String sessionId, String documentId) {

    }

    public void prepareDeleteDocument(String sessionId, String documentId, Exception exception) {

    }

    @Override
    public void deleteDocument(String sessionId, String documentId) throws RemoteException {

    }

    /**
     * The int documentVersion is mirrored here, as in prepareGetDocumentFileId and
     * prepareGetDocumentFileUrl.
     */
    public void prepareGetDocumentData(String sessionId, String documentId, int documentVersion, Object returnValue) {

    }

    @Override
    public DocumentSoapDO getDocumentData(String sessionId, String documentId, int documentVersion) throws RemoteException {
        return null;
    }

    /**
     * setDocumentData is void, so this overload and the following one with an Exception are its
     * only prepare forms.
     */
    public void prepareSetDocumentData(String sessionId, DocumentSoapDO documentData, String fileId) {

    }

    public void prepareSetDocumentData(String sessionId, DocumentSoapDO documentData, String fileId, Exception exception) {

    }

    @Override
    public void setDocumentData(String sessionId, DocumentSoapDO documentData, String fileId) throws RemoteException {

    }

    public void prepareSetDocumentDataWithUrl(String sessionId, DocumentSoapDO documentData, String fileUrl) {

    }

    public void prepareSetDocumentDataWithUrl(String sessionId, DocumentSoapDO documentData, String fileUrl, Exception exception) {

    }

    @Override
    public void setDocumentDataWithUrl(String sessionId, DocumentSoapDO documentData, String fileUrl) throws RemoteException {

    }

    public void prepareGetDocumentFileId(String sessionId, String documentId, int documentVersion, Object returnValue) {

    }

    @Override
    public String getDocumentFileId(String sessionId, String documentId, int documentVersion) throws RemoteException {
        return null;
    }

    public void prepareGetDocumentFileUrl(String sessionId, String documentId, int documentVersion, Object returnValue) {

    }

    @Override
    public String getDocumentFileUrl(String sessionId, String documentId, int documentVersion) throws RemoteException {
        return null;
    }
}
