/*
 * Implements the IDocumentAppSoap operations on the client side by forwarding each call to the
 * SOAP server at the URL given to the constructor. Each method packs its arguments into an Object
 * array in the declared order, with sessionId always first and primitives boxed. It looks up the
 * call for the operation name through the inherited getServiceCall, invokes it with that array,
 * and either casts the reply to the declared return type or, for void operations, discards it. The
 * class keeps no fields of its own, and no method here calls another, so the methods can be called
 * in any order.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

import java.rmi.RemoteException;

/**
 * Client stub that forwards document service calls to the SOAP server.
 */
public class DocumentAppSoapStub extends ClientSoapStub
        implements IDocumentAppSoap {


    /**
     * The URL goes unchanged to ClientSoapStub, which holds whatever connection state the calls
     * use.
     */
    public DocumentAppSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    /**
     * The array order is the operation's parameter order, and the operation name passed to
     * getServiceCall must match the server's name exactly.
     */
    @Override
    public DocumentFolderSoapList getDocumentFolderList(java.lang.String
                                                        sessionId, String parentId, boolean recursive)
                                                        throws java.rmi.
            RemoteException {
        // The flag is boxed because the parameters travel as an Object array.
        Object[] params = new Object[]{sessionId, parentId,
                                       new Boolean(recursive)};
        // The cast throws ClassCastException if the reply is not a DocumentFolderSoapList. A null
        // reply passes through as null.
        return (DocumentFolderSoapList)
                getServiceCall("getDocumentFolderList").invoke(params);
    }

    /**
     * The whole DocumentFolderSoapDO travels as one parameter. No fields are copied or checked
     * here, so a null folder object is sent as null.
     */
    @Override
    public void setDocumentFolderData(java.lang.String sessionId, DocumentFolderSoapDO documentFolderData)
            throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, documentFolderData};
        // The operation is void, so whatever invoke returns is discarded.
        getServiceCall("setDocumentFolderData").invoke(params);
    }

    /**
     * Mirrors setDocumentFolderData in reverse: the folder is found by folderId and the reply is
     * cast to DocumentFolderSoapDO.
     */
    @Override
    public DocumentFolderSoapDO getDocumentFolderData(java.lang.String
                                                      sessionId, String folderId)
                                                      throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, folderId};
        return (DocumentFolderSoapDO)
                getServiceCall("getDocumentFolderData").invoke(params);
    }

    /**
     * Takes a user name instead of a container, so unlike getDocumentReviewList it sends no
     * filters.
     */
    @Override
    public DocumentReviewSoapList getAssignedDocumentReviewList(java.lang.
            String sessionId, String username) throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, username};
        return (DocumentReviewSoapList)
                getServiceCall("getAssignedDocumentReviewList").invoke(params);
    }

    @Override
    public DocumentReviewSoapList getDocumentReviewList(java.lang.String sessionId, String containerId, SoapFilter[] filters)
            throws java.rmi.RemoteException {
        // The filters array is sent as a single parameter. Null or empty arrays are passed on
        // unchanged.
        Object[] params = new Object[]{sessionId, containerId, filters};
        return (DocumentReviewSoapList)
                getServiceCall("getDocumentReviewList").invoke(params);
    }

    /**
     * Same three-part shape as getDocumentReviewList, with a parent id in place of the container
     * id and a DocumentSoapList reply.
     */
    @Override
    public DocumentSoapList getDocumentList(java.lang.String sessionId, String parentId, SoapFilter[] filters)
            throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, parentId, filters};
        return (DocumentSoapList)
                getServiceCall("getDocumentList").invoke(params);
    }

    @Override
    public DocumentSoapList findDocuments(java.lang.String sessionId, String queryString, String projectId, boolean searchAttachments, boolean currentVersionsOnly)
            throws java.rmi.RemoteException {
        // Positional flags: searchAttachments comes before currentVersionsOnly. Swapping them
        // changes the meaning on the server without any error here.
        Object[] params = new Object[]{sessionId, queryString, projectId,
                                       new Boolean(
                                               searchAttachments),
                                       new Boolean(currentVersionsOnly)};
        // A reply of another type throws ClassCastException here, after the server call has
        // already run.
        return (DocumentSoapList)
                getServiceCall("findDocuments").invoke(params);
    }

    /**
     * Title comes before description. Both are Strings, so swapping them still compiles and would
     * only show up in the stored folder.
     */
    @Override
    public DocumentFolderSoapDO createDocumentFolder(java.lang.String
                                                     sessionId, String parentId, String title,
                                                     String description)
            throws
            java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, parentId, title,
                                       description};
        return (DocumentFolderSoapDO)
                getServiceCall("createDocumentFolder").invoke(params);
    }

    /**
     * folderId is the folder being moved and destFolderId is where it goes. They are sent in that
     * order, and the moved folder comes back as the reply.
     */
    @Override
    public DocumentFolderSoapDO moveDocumentFolder(java.lang.String sessionId,
                                                   String folderId, String destFolderId)
            throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, folderId, destFolderId};
        return (DocumentFolderSoapDO)
                getServiceCall("moveDocumentFolder").invoke(params);
    }

    /**
     * Void operation, so the result of invoke is ignored and only a thrown exception signals
     * failure.
     */
    @Override
    public void deleteDocumentFolder(java.lang.String sessionId, String folderId)
            throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, folderId};
        getServiceCall("deleteDocumentFolder").invoke(params);
    }

    @Override
    public DocumentSoapDO createDocument(java.lang.String sessionId,
                                         String parentId, String title, String description,
                                         String versionComment, String status,
                                         boolean createLocked, String fileName, String mimeType,
                                         String fileId)
                                         throws java.rmi.RemoteException {
        // Ten parameters in server order. createLocked is seventh and fileId last, and this order
        // must stay the same as in the interface method.
        Object[] params = new Object[]{sessionId, parentId, title, description,
                                       versionComment, status,
                                       new Boolean(createLocked), fileName,
                                       mimeType, fileId};
        // The reply is cast to DocumentSoapDO, and a null reply passes through as null.
        return (DocumentSoapDO)
                getServiceCall("createDocument").invoke(params);
    }

    @Override
    public DocumentSoapDO createDocumentWithAssociation(java.lang.String
                                                        sessionId, String parentId, String title, String description,
                                                        String versionComment, String status,
                                                        boolean createLocked, String fileName,
                                                        String mimeType, String fileId,
                                                        String associationId, String associationDesc)
                                                        throws
            java.rmi.RemoteException {
        // Same as createDocument, with associationId and associationDesc appended after fileId.
        Object[] params = new Object[]{sessionId, parentId, title, description,
                                       versionComment, status,
                                       new Boolean(createLocked), fileName,
                                       mimeType, fileId, associationId,
                                       associationDesc};
        // The operation name must match the server's exactly. Calling plain createDocument with
        // the two extra values would send the wrong parameter count.
        return (DocumentSoapDO)
                getServiceCall("createDocumentWithAssociation").invoke(params
                );
    }

    @Override
    public DocumentSoapDO createDocumentWithUrl(java.lang.String sessionId,
                                                String parentId, String title, String description,
                                                String versionComment, String status,
                                                boolean createLocked, String fileUrl)
                                                throws java.rmi.RemoteException {
        // fileUrl replaces fileName, mimeType and fileId, so only eight parameters are sent.
        Object[] params = new Object[]{sessionId, parentId, title, description,
                                       versionComment, status,
                                       new Boolean(createLocked), fileUrl};
        return (DocumentSoapDO)
                getServiceCall("createDocumentWithUrl").invoke(params);
    }

    /**
     * Ten parameters: the eight of createDocumentWithUrl followed by associationId and
     * associationDesc, in that order.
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
        Object[] params = new Object[]{sessionId, parentId, title, description,
                                       versionComment, status,
                                       new Boolean(createLocked), fileUrl,
                                       associationId, associationDesc};
        return (DocumentSoapDO)
                getServiceCall("createDocumentWithUrlWithAssociation").
                invoke(params);
    }

    /**
     * Same pattern as moveDocumentFolder, applied to a document. The moved document is returned as
     * a DocumentSoapDO.
     */
    @Override
    public DocumentSoapDO moveDocument(java.lang.String sessionId,
                                       String documentId, String targetFolderId)
                                       throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, documentId, targetFolderId};
        return (DocumentSoapDO)
                getServiceCall("moveDocument").invoke(params);
    }

    /**
     * Void like deleteDocumentFolder. Only the session and the document id are sent.
     */
    @Override
    public void deleteDocument(java.lang.String sessionId, String documentId)
            throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, documentId};
        getServiceCall("deleteDocument").invoke(params);
    }

    @Override
    public DocumentSoapDO getDocumentData(java.lang.String sessionId,
                                          String documentId, int documentVersion)
                                          throws java.rmi.RemoteException {
        // The version is boxed as an Integer to fit the Object array.
        Object[] params = new Object[]{sessionId, documentId,
                                       new Integer(documentVersion)};
        // The reply is cast to DocumentSoapDO. The int version is sent as is, with no range check
        // in this stub.
        return (DocumentSoapDO)
                getServiceCall("getDocumentData").invoke(params);
    }

    /**
     * The document object is second and fileId third. The whole DocumentSoapDO is passed through
     * without any copying here.
     */
    @Override
    public void setDocumentData(java.lang.String sessionId, DocumentSoapDO documentData, String fileId)
            throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, documentData, fileId};
        getServiceCall("setDocumentData").invoke(params);
    }

    /**
     * Five parameters: setDocumentData's three, then associationId and associationComment
     * appended.
     */
    @Override
    public void setDocumentDataWithAssociation(java.lang.String
                                               sessionId, DocumentSoapDO documentData, String fileId, String
                                               associationId, String associationComment)
            throws java.rmi.RemoteException {
        Object[] params = new Object[]{sessionId, documentData, fileId,
                                       associationId,
                                       associationComment};
        getServiceCall("setDocumentDataWithAssociation").invoke(params);
    }

    /**
     * Sends the same three parameters as getDocumentData, in the same order, but the reply is a
     * String file id, not a document object.
     */
    @Override
    public String getDocumentFileId(java.lang.String sessionId, String documentId, int documentVersion)
            throws java.rmi.RemoteException {
        // The version is boxed as an Integer, matching getDocumentData, so both operations receive
        // the same parameter types.
        Object[] params = new Object[]{sessionId, documentId,
                                       new Integer(documentVersion)};
        // A null reply is returned as null, since casting null to String succeeds.
        return (String) getServiceCall("getDocumentFileId").invoke(params);
    }

}
