/*
 * Test double for the document-management SOAP interface: it answers calls from values and
 * exceptions that a test has prepared, instead of reaching a server. A test first calls a prepare
 * method, which records the method name and an ordered argument array in the superclass. Code
 * under test then calls the matching interface method, which builds the same name and array and
 * asks the superclass for the prepared answer. Value-returning calls pair addPreparedMethodReturn
 * with findMethodReturn and cast the result. Void calls pair addPreparedMethodCall with
 * performMethodCall, with overloads that attach an Exception. All recorded state lives in
 * ClientSoapMockStub, so each prepare must happen before the call it answers.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * Mock document service stub that answers calls from prepared return values and exceptions.
 */
public class DocumentAppSoapMockStub extends ClientSoapMockStub
        implements IDocumentAppSoap {

    /**
     * The soapServerUrl argument is never read; the superclass always receives null, so no address
     * reaches the mock's state.
     */
    public DocumentAppSoapMockStub(String soapServerUrl) {
        super(null);
    }

    /**
     * Registers returnValue for one getDocumentFolderList call; the recursive flag is part of the
     * key, so a preparation with true does not line up with a call passing false.
     */
    public void prepareGetDocumentFolderList(java.lang.String
                                             sessionId, String parentId, boolean recursive,
                                             Object
                                             returnValue) {
        // The primitive flag is boxed into a Boolean because the argument list is an Object array;
        // the call below boxes it the same way so both arrays hold the same element types.
        super.addPreparedMethodReturn
                ("getDocumentFolderList", new Object[]
                {sessionId, parentId, new Boolean(recursive)}, returnValue
                );
    }

    /**
     * Rebuilds the key {sessionId, parentId, Boolean(recursive)} in the same order as the prepare
     * method and casts whatever the superclass returns, so a prepared value of another type fails
     * with ClassCastException here.
     */
    @Override
    public DocumentFolderSoapList getDocumentFolderList(java.lang.String
                                                        sessionId, String parentId, boolean recursive)
                                                        throws java.rmi.
            RemoteException {
        return (DocumentFolderSoapList) super.findMethodReturn
                ("getDocumentFolderList", new Object[]{sessionId, parentId,
                                                       new Boolean(recursive)}
                );
    }

    /**
     * Records an expected setDocumentFolderData call with no exception attached, for tests that
     * only need the call to be accepted.
     */
    public void prepareSetDocumentFolderData(java.lang.String sessionId, DocumentFolderSoapDO documentFolderData) {
        super.addPreparedMethodCall
                ("setDocumentFolderData", new Object[]{sessionId,
                                                       documentFolderData});
    }

    /**
     * Same registration as the two-argument overload, but the given Exception is stored with the
     * argument array for the superclass to use when the call is made.
     */
    public void prepareSetDocumentFolderData(java.lang.String sessionId, DocumentFolderSoapDO documentFolderData, Exception exception) {
        super.addPreparedMethodCall
                ("setDocumentFolderData", new Object[]{sessionId,
                                                       documentFolderData}, exception);
    }

    /**
     * Void operations have no return value to look up, so this hands the rebuilt argument array to
     * performMethodCall rather than findMethodReturn.
     */
    @Override
    public void setDocumentFolderData(java.lang.String sessionId, DocumentFolderSoapDO documentFolderData)
            throws java.rmi.RemoteException {
        super.performMethodCall("setDocumentFolderData", new Object[]{sessionId,
                                                                      documentFolderData});
    }

    /**
     * Key is just session and folder id; preparing the same pair twice puts two entries under one
     * key, and how they are chosen is left to the superclass.
     */
    public void prepareGetDocumentFolderData(java.lang.String
                                             sessionId, String folderId, Object
                                             returnValue) {
        super.addPreparedMethodReturn
                ("getDocumentFolderData", new Object[]{sessionId,
                                                       folderId}, returnValue);
    }

    /**
     * Example: after prepareGetDocumentFolderData("s1", "f1", folder), a call with "s1" and "f1"
     * builds the same two-element array and gets folder back, cast to DocumentFolderSoapDO.
     */
    @Override
    public DocumentFolderSoapDO getDocumentFolderData(java.lang.String
                                                      sessionId, String folderId)
                                                      throws java.rmi.RemoteException {
        return (DocumentFolderSoapDO) super.findMethodReturn
                ("getDocumentFolderData", new Object[]{sessionId, folderId}
                );
    }

    /**
     * Keys the prepared review list on the session id and the username whose assigned reviews are
     * being asked for.
     */
    public void prepareGetAssignedDocumentReviewList(java.lang.String
                                                     sessionId, String username, Object
                                                     returnValue) {
        super.addPreparedMethodReturn
                ("getAssignedDocumentReviewList", new Object[]{sessionId,
                                                               username},
                 returnValue);
    }

    /**
     * The cast to DocumentReviewSoapList means the prepared returnValue must be that type, or
     * null.
     */
    @Override
    public DocumentReviewSoapList getAssignedDocumentReviewList(java.lang.
            String sessionId, String username) throws java.rmi.RemoteException {
        return (DocumentReviewSoapList) super.findMethodReturn
                ("getAssignedDocumentReviewList", new Object[]{sessionId,
                                                               username});
    }

    /**
     * The filters array is stored as a single element of the key, not spread into it, so the key
     * always has three elements however many filters there are.
     */
    public void prepareGetDocumentReviewList(java.lang.String sessionId, String containerId, SoapFilter[] filters, Object returnValue) {
        super.addPreparedMethodReturn
                ("getDocumentReviewList", new Object[]
                {sessionId, containerId, filters}, returnValue
                );
    }

    /**
     * Passes the caller's filters array as one element in the same position as the prepare method,
     * so whether it matches depends on how the superclass compares array elements.
     */
    @Override
    public DocumentReviewSoapList getDocumentReviewList(java.lang.String
                                                        sessionId, String containerId, SoapFilter[] filters)
                                                        throws java.rmi.
            RemoteException {
        return (DocumentReviewSoapList) super.findMethodReturn
                ("getDocumentReviewList", new Object[]
                {sessionId, containerId, filters}
                );
    }

    /**
     * Same three-part key layout as the review list, but under the getDocumentList name, so
     * preparations for the two never answer each other.
     */
    public void prepareGetDocumentList(java.lang.String sessionId, String parentId, SoapFilter[] filters, Object returnValue) {
        super.addPreparedMethodReturn
                ("getDocumentList", new Object[]
                {sessionId, parentId, filters}, returnValue
                );
    }

    /**
     * Casts the looked-up value to DocumentSoapList; the parentId and filters are only used for
     * matching, never inspected.
     */
    @Override
    public DocumentSoapList getDocumentList(java.lang.String sessionId, String parentId, SoapFilter[] filters)
            throws java.rmi.RemoteException {
        return (DocumentSoapList) super.findMethodReturn
                ("getDocumentList", new Object[]
                {sessionId, parentId, filters}
                );
    }

    /**
     * Both search flags are boxed and kept in parameter order; swapping searchAttachments and
     * currentVersionsOnly produces a different key.
     */
    public void prepareFindDocuments(java.lang.String sessionId, String queryString, String projectId, boolean searchAttachments, boolean currentVersionsOnly, Object returnValue) {
        super.addPreparedMethodReturn
                ("findDocuments", new Object[]{sessionId, queryString,
                                               projectId,
                                               new Boolean(searchAttachments),
                                               new Boolean(currentVersionsOnly)},
                 returnValue);
    }

    /**
     * Example: preparing ("s", "q", "p", true, false, list) and calling with ("s", "q", "p", true,
     * false) builds {s, q, p, TRUE, FALSE} both times and returns list.
     */
    @Override
    public DocumentSoapList findDocuments(java.lang.String sessionId, String queryString, String projectId, boolean searchAttachments, boolean currentVersionsOnly)
            throws java.rmi.RemoteException {
        return (DocumentSoapList) super.findMethodReturn
                ("findDocuments", new Object[]{sessionId, queryString,
                                               projectId,
                                               new Boolean(searchAttachments),
                                               new Boolean(currentVersionsOnly)});
    }

    /**
     * Title and description are part of the key, so a test must prepare the exact text the code
     * under test will send.
     */
    public void prepareCreateDocumentFolder(java.lang.String
                                            sessionId, String parentId, String title, String description, Object
                                            returnValue) {
        super.addPreparedMethodReturn
                ("createDocumentFolder", new Object[]
                {sessionId, parentId, title, description},
                 returnValue
                );
    }

    /**
     * Returns the prepared folder as is; no folder is built from parentId, title or description.
     */
    @Override
    public DocumentFolderSoapDO createDocumentFolder(java.lang.String
                                                     sessionId, String parentId, String title, String description)
            throws
            java.rmi.RemoteException {
        return (DocumentFolderSoapDO) super.findMethodReturn
                ("createDocumentFolder", new Object[]
                {sessionId, parentId, title, description}
                );
    }

    /**
     * Keys the prepared result on the folder being moved and its destination, in that order.
     */
    public void prepareMoveDocumentFolder(java.lang.String
                                          sessionId, String folderId, String destFolderId, Object
                                          returnValue) {
        super.addPreparedMethodReturn
                ("moveDocumentFolder", new Object[]
                {sessionId, folderId, destFolderId}, returnValue
                );
    }

    /**
     * The result is whatever folder object the test prepared, cast to DocumentFolderSoapDO.
     */
    @Override
    public DocumentFolderSoapDO moveDocumentFolder(java.lang.String sessionId,
                                                   String folderId, String destFolderId)
                                                   throws
            java.rmi.RemoteException {
        return (DocumentFolderSoapDO) super.findMethodReturn
                ("moveDocumentFolder", new Object[]
                {sessionId, folderId, destFolderId}
                );
    }

    /**
     * Prepares a deleteDocumentFolder call that completes without an exception.
     */
    public void prepareDeleteDocumentFolder(java.lang.String sessionId, String folderId) {
        super.addPreparedMethodCall
                ("deleteDocumentFolder", new Object[]{sessionId,
                                                      folderId});
    }

    /**
     * Prepares a deleteDocumentFolder call with an Exception stored beside the same session and
     * folder key.
     */
    public void prepareDeleteDocumentFolder(java.lang.String sessionId, String folderId, Exception exception) {
        super.addPreparedMethodCall
                ("deleteDocumentFolder", new Object[]{sessionId, folderId}, exception);
    }

    /**
     * Hands the two-element key to performMethodCall, which decides from the prepared entries how
     * this call ends.
     */
    @Override
    public void deleteDocumentFolder(java.lang.String sessionId, String folderId)
            throws java.rmi.RemoteException {
        super.performMethodCall("deleteDocumentFolder", new Object[]{sessionId,
                                                                     folderId});
    }

    /**
     * Ten-argument key in parameter order, with createLocked boxed at position seven; every value
     * the code under test sends must be prepared exactly.
     */
    public void prepareCreateDocument(java.lang.String sessionId, String parentId,
                                      String title, String description, String versionComment,
                                      String status, boolean createLocked, String fileName, String mimeType,
                                      String fileId, Object returnValue) {
        super.addPreparedMethodReturn
                ("createDocument", new Object[]
                {sessionId, parentId, title, description,
                 versionComment, status, new Boolean(createLocked),
                 fileName, mimeType, fileId}, returnValue
                );
    }

    /**
     * Rebuilds the same ten-element array, keeping createLocked in its boxed seventh position, and
     * casts the found value to DocumentSoapDO.
     */
    @Override
    public DocumentSoapDO createDocument(java.lang.String sessionId,
                                         String parentId, String title, String description,
                                         String versionComment, String status,
                                         boolean createLocked, String fileName, String mimeType,
                                         String fileId)
                                         throws java.rmi.RemoteException {
        return (DocumentSoapDO) super.findMethodReturn
                ("createDocument", new Object[]
                {sessionId, parentId, title, description,
                 versionComment, status, new Boolean(createLocked),
                 fileName, mimeType, fileId}
                );
    }

    /**
     * Extends the createDocument key with associationId and associationDesc at the end, giving
     * twelve elements under a separate method name.
     */
    public void prepareCreateDocumentWithAssociation(java.lang.String
                                                     sessionId, String parentId, String title,
                                                     String description, String versionComment, String status,
                                                     boolean createLocked, String fileName, String mimeType,
                                                     String fileId, String associationId, String associationDesc,
                                                     Object returnValue) {
        super.addPreparedMethodReturn
                ("createDocumentWithAssociation", new Object[]
                {sessionId, parentId, title, description,
                 versionComment, status, new Boolean(createLocked),
                 fileName, mimeType, fileId, associationId, associationDesc},
                 returnValue);
    }

    /**
     * Order must match the prepare method element for element; the two trailing association fields
     * come after fileId.
     */
    @Override
    public DocumentSoapDO createDocumentWithAssociation(java.lang.String
                                                        sessionId, String parentId, String title,
                                                        String description, String versionComment,
                                                        String status, boolean createLocked,
                                                        String fileName, String mimeType, String fileId,
                                                        String associationId, String associationDesc)
                                                        throws
                RemoteException {
        return (DocumentSoapDO) super.findMethodReturn
                ("createDocumentWithAssociation", new Object[]
                {sessionId, parentId, title, description,
                 versionComment, status, new Boolean(createLocked),
                 fileName, mimeType, fileId, associationId, associationDesc}
                );
    }

    /**
     * URL variant: fileUrl takes the place of the three file fields, leaving an eight-element key.
     */
    public void prepareCreateDocumentWithUrl(java.lang.String sessionId,
                                             String parentId, String title, String description,
                                             String versionComment, String status,
                                             boolean createLocked, String fileUrl, Object
                                             returnValue) {
        super.addPreparedMethodReturn
                ("createDocumentWithUrl", new Object[]
                {sessionId, parentId, title, description,
                 versionComment, status, new Boolean(createLocked),
                 fileUrl}, returnValue
                );
    }

    /**
     * Looks up the eight-element key under createDocumentWithUrl and casts the result to
     * DocumentSoapDO.
     */
    @Override
    public DocumentSoapDO createDocumentWithUrl(java.lang.String sessionId,
                                                String parentId, String title,
                                                String description, String versionComment,
                                                String status, boolean createLocked,
                                                String fileUrl)
                                                throws java.rmi.RemoteException {
        return (DocumentSoapDO) super.findMethodReturn
                ("createDocumentWithUrl", new Object[]
                {sessionId, parentId, title, description,
                 versionComment, status, new Boolean(createLocked),
                 fileUrl}
                );
    }

    /**
     * Ten-element key: the URL create arguments followed by associationId and associationDesc.
     */
    public void prepareCreateDocumentWithUrlWithAssociation(java.lang.String
                                                            sessionId, String parentId, String title,
                                                            String description, String versionComment,
                                                            String status, boolean createLocked,
                                                            String fileUrl, String associationId, String associationDesc,
                                                            Object returnValue) {
        super.addPreparedMethodReturn
                ("createDocumentWithUrlWithAssociation", new Object[]
                {sessionId, parentId, title, description,
                 versionComment, status, new Boolean(createLocked),
                 fileUrl, associationId, associationDesc}, returnValue
                );
    }

    /**
     * Rebuilds the ten-element key in prepare order; the association values only take part in
     * matching.
     */
    @Override
    public DocumentSoapDO createDocumentWithUrlWithAssociation(java.lang.
            String sessionId, String parentId, String title,
                                                               String description, String versionComment,
                                                               String status,
                                                               boolean createLocked, String fileUrl,
                                                               String associationId, String associationDesc)
                                                               throws
            java.rmi.RemoteException {
        return (DocumentSoapDO) super.findMethodReturn
                ("createDocumentWithUrlWithAssociation", new Object[]
                {sessionId, parentId, title, description,
                 versionComment, status, new Boolean(createLocked),
                 fileUrl, associationId, associationDesc}
                );
    }

    /**
     * Keys the prepared document on the moved document's id and the target folder id.
     */
    public void prepareMoveDocument(java.lang.String sessionId, String documentId,
                                    String targetFolderId, Object
                                    returnValue) {
        super.addPreparedMethodReturn
                ("moveDocument", new Object[]
                {sessionId, documentId, targetFolderId}, returnValue
                );
    }

    /**
     * The cast to DocumentSoapDO applies to whatever the test registered for this session,
     * document and target.
     */
    @Override
    public DocumentSoapDO moveDocument(java.lang.String sessionId,
                                       String documentId, String targetFolderId)
                                       throws java.rmi.RemoteException {
        return (DocumentSoapDO) super.findMethodReturn
                ("moveDocument", new Object[]
                {sessionId, documentId, targetFolderId}
                );
    }

    /**
     * Prepares a deleteDocument call keyed on session and document id, with no exception.
     */
    public void prepareDeleteDocument(java.lang.String sessionId, String documentId) {
        super.addPreparedMethodCall
                ("deleteDocument", new Object[]{sessionId,
                                                documentId});
    }

    /**
     * Prepares a deleteDocument call whose entry carries the given Exception.
     */
    public void prepareDeleteDocument(java.lang.String sessionId, String documentId, Exception exception) {
        super.addPreparedMethodCall
                ("deleteDocument", new Object[]{sessionId, documentId}, exception);
    }

    /**
     * Sends the session and document id to performMethodCall; nothing is removed or stored here.
     */
    @Override
    public void deleteDocument(java.lang.String sessionId, String documentId)
            throws java.rmi.RemoteException {
        super.performMethodCall("deleteDocument", new Object[]{sessionId,
                                                               documentId});
    }

    /**
     * The version number is boxed into an Integer so it can sit in the Object key; version 3 and
     * version 4 are separate keys.
     */
    public void prepareGetDocumentData(java.lang.String
                                       sessionId, String documentId, int documentVersion, Object
                                       returnValue) {
        super.addPreparedMethodReturn
                ("getDocumentData", new Object[]
                {sessionId, documentId, new Integer(documentVersion)}, returnValue
                );
    }

    /**
     * Example: prepareGetDocumentData("s", "d", 3, doc) then getDocumentData("s", "d", 3) both
     * build {s, d, Integer 3} and the call returns doc.
     */
    @Override
    public DocumentSoapDO getDocumentData(java.lang.String sessionId,
                                          String documentId, int documentVersion)
                                          throws java.rmi.RemoteException {
        return (DocumentSoapDO) super.findMethodReturn
                ("getDocumentData", new Object[]
                {sessionId, documentId, new Integer(documentVersion)}
                );
    }

    /**
     * The documentData object itself is an element of the key, so the test normally prepares with
     * the same object or an equal one the code will pass.
     */
    public void prepareSetDocumentData(java.lang.String sessionId,
                                       DocumentSoapDO documentData, String fileId) {
        super.addPreparedMethodCall
                ("setDocumentData", new Object[]{sessionId,
                                                 documentData, fileId});
    }

    /**
     * Same three-element key, with an Exception stored for the superclass to use.
     */
    public void prepareSetDocumentData(java.lang.String sessionId,
                                       DocumentSoapDO documentData, String fileId, Exception exception) {
        super.addPreparedMethodCall
                ("setDocumentData", new Object[]{sessionId,
                                                 documentData, fileId}, exception);
    }

    /**
     * Passes documentData and fileId to performMethodCall unchanged; the mock never reads their
     * contents.
     */
    @Override
    public void setDocumentData(java.lang.String sessionId,
                                DocumentSoapDO documentData, String fileId)
            throws java.rmi.RemoteException {
        super.performMethodCall("setDocumentData", new Object[]{sessionId,
                                                                documentData,
                                                                fileId});
    }

    /**
     * Five-element key: document update arguments followed by associationId and
     * associationComment.
     */
    public void prepareSetDocumentDataWithAssociation(java.lang.String
                                                      sessionId, DocumentSoapDO documentData, String fileId, String
                                                      associationId, String associationComment) {
        super.addPreparedMethodCall
                ("setDocumentDataWithAssociation", new Object[]
                {sessionId, documentData, fileId, associationId, associationComment});
    }

    /**
     * Exception overload of the association update, keyed on the same five elements.
     */
    public void prepareSetDocumentDataWithAssociation(java.lang.String
                                                      sessionId, DocumentSoapDO documentData, String fileId, String
                                                      associationId, String associationComment, Exception exception) {
        super.addPreparedMethodCall
                ("setDocumentDataWithAssociation", new Object[]
                {sessionId, documentData, fileId, associationId, associationComment},
                 exception);
    }

    /**
     * Rebuilds the five-element array in prepare order for performMethodCall.
     */
    @Override
    public void setDocumentDataWithAssociation(java.lang.String
                                               sessionId, DocumentSoapDO documentData, String fileId, String
                                               associationId, String associationComment)
            throws java.rmi.RemoteException {
        super.performMethodCall
                ("setDocumentDataWithAssociation", new Object[]
                {sessionId, documentData, fileId, associationId, associationComment}
                );
    }

    /**
     * Keys a file id string on session, document and boxed version number.
     */
    public void prepareGetDocumentFileId(java.lang.String sessionId, String documentId, int documentVersion, Object returnValue) {
        super.addPreparedMethodReturn
                ("getDocumentFileId", new Object[]
                {sessionId, documentId, new Integer(documentVersion)}, returnValue
                );
    }

    /**
     * Casts the prepared value to String; a non-String returnValue fails with ClassCastException.
     */
    @Override
    public String getDocumentFileId(java.lang.String sessionId, String documentId, int documentVersion)
            throws java.rmi.RemoteException {
        return (String) super.findMethodReturn
                ("getDocumentFileId", new Object[]
                {sessionId, documentId, new Integer(documentVersion)}
                );
    }

    /**
     * Keyed on typed session and object keys rather than string ids, so matching rests on how
     * those key types compare.
     */
    public void prepareCheckPermissionForView(UserSessionKey sessionKey, String username, ObjectKey targetKey, Object returnValue) {
        super.addPreparedMethodReturn
                ("checkPermissionForView", new Object[]
                {sessionKey, username, targetKey}, returnValue
                );
    }

    /**
     * Unboxes the prepared value: it must be a Boolean, since null raises NullPointerException and
     * any other type raises ClassCastException.
     */
    public boolean checkPermissionForView(UserSessionKey sessionKey, String username, ObjectKey targetKey)
            throws java.rmi.RemoteException {
        return ((Boolean) super.findMethodReturn
                ("checkPermissionForView", new Object[]
                {sessionKey, username, targetKey}
                )
        ).booleanValue();
    }

}
