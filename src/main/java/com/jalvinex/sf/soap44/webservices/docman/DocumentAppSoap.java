/*
 * Exposes document folders and documents as SOAP operations by turning each call into a call on a
 * new DocumentAppOperations. Read, create and move calls pass the session id and ids straight to
 * that delegate. They then turn the returned DocumentFolderDO, DocumentDO or list into its SOAP
 * form through a singleton marshaler's rmiToSoap. Update calls run the other way: the incoming
 * SOAP object goes through soapToRmi first and is then handed to the delegate. No state is kept
 * between calls, so the only order that matters is within a call: convert the input, delegate,
 * then convert the output.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidAssociationFault;
import com.jalvinex.sf.soap44.fault.InvalidDocumentContentFault;
import com.jalvinex.sf.soap44.fault.InvalidFilterFault;
import com.jalvinex.sf.soap44.fault.InvalidOperationFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.NoSuchVersionFault;
import com.jalvinex.sf.soap44.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.fault.VersionMismatchFault;
import com.jalvinex.sf.soap44.webservices.WebService;

import com.jalvinex.sf.soap44.types.SoapFilter;

/**
 * Web service facade to the Distributed Object for logical Document folders and documents.
 */
public class DocumentAppSoap extends WebService implements IDocumentAppSoap
{

    /**
     * The constructor sets nothing; every operation builds its own DocumentAppOperations, so no
     * data is carried from one call to the next.
     */
    public DocumentAppSoap()
    {
    }

    /**
     * @see IDocumentAppSoap#getDocumentFolderList(String,String,boolean)
     * @see DocumentAppOperations#getDocumentFolderList(String,String,boolean)
     */
    @Override
    public DocumentFolderSoapList getDocumentFolderList(String sessionId, String parentId,
                                                        boolean recursive) throws InvalidSessionFault, NoSuchObjectFault,
        PermissionDeniedFault, SystemFault
    {
        // This method does no session or permission check itself and catches nothing, so any
        // declared fault comes from the delegate or the marshaler and propagates unchanged.
        DocumentAppOperations delegate = new DocumentAppOperations();
        // The recursive flag is passed through as given; this layer does not walk the folder tree
        // itself.
        DocumentFolderDOList folderList = delegate.getDocumentFolderList(sessionId, parentId, recursive);

        // The list marshaler turns the whole DocumentFolderDOList into one DocumentFolderSoapList;
        // if that marshaler ever returned another type, this cast would fail with
        // ClassCastException at runtime.
        return (DocumentFolderSoapList) DocumentFolderSoapListMarshaler.getInstance().rmiToSoap(folderList);
    }

    /**
     * @see IDocumentAppSoap#setDocumentFolderData(String,DocumentFolderSoapDO)
     * @see DocumentAppOperations#setDocumentFolderData(String,DocumentFolderDO)
     */
    @Override
    public void setDocumentFolderData(String sessionId, DocumentFolderSoapDO documentFolderData) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, VersionMismatchFault, IllegalArgumentFault, SystemFault
    {
        // Conversion comes first, so the delegate only sees a server-side DocumentFolderDO. The
        // folder's identity travels inside that object, since only sessionId and folder are passed
        // on, unlike setDocumentData, which also passes the id separately.
        DocumentFolderDO folder = (DocumentFolderDO) DocumentFolderSoapDOMarshaler.getInstance().soapToRmi(documentFolderData);

        DocumentAppOperations delegate = new DocumentAppOperations();
        delegate.setDocumentFolderData(sessionId, folder);
    }

    /**
     * @see IDocumentAppSoap#getDocumentFolderData(String,String)
     * @see DocumentAppOperations#getDocumentFolderData(String,String)
     */
    @Override
    public DocumentFolderSoapDO getDocumentFolderData(String sessionId, String folderId) throws InvalidSessionFault, PermissionDeniedFault,
                                                              NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
        // Built per call, like every other delegate in this class.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentFolderDO folder = delegate.getDocumentFolderData(sessionId, folderId);

        // Unlike getDocumentData, the result goes to the marshaler without a null check, so a null
        // folder is handled however DocumentFolderSoapDOMarshaler treats null.
        return (DocumentFolderSoapDO) DocumentFolderSoapDOMarshaler.getInstance().rmiToSoap(folder);
    }

    /**
     * Not supported; always returns null.
     *
     * @see IDocumentAppSoap#getAssignedDocumentReviewList(String,String)
     */
    @Override
    public DocumentReviewSoapList getAssignedDocumentReviewList(String sessionId, String username) throws InvalidSessionFault,
                                                                                                             PermissionDeniedFault, NoSuchObjectFault, SystemFault
    {
        // Neither argument is read and no delegate is called, so no session check happens and none
        // of the declared faults is thrown; the caller simply receives null.
        return null;
    }

    /**
     * Not supported; always returns null.
     *
     * @see IDocumentAppSoap#getDocumentReviewList(String,String,SoapFilter[])
     */
    public DocumentReviewSoapList getDocumentReviewList(String sessionId, String containerId, SoapFilter[] filters) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault
    {
        // The filters are not examined, so an invalid filter raises no InvalidFilterFault here.
        return null;
    }

    /**
     * @see IDocumentAppSoap#getDocumentList(String,String,SoapFilter[])
     * @see DocumentAppOperations#getDocumentList(String,String,Filter[])
     */
    public DocumentSoapList getDocumentList(String sessionId, String parentId, SoapFilter[] filters) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault
    {
        // Each SoapFilter maps to the Filter at the same index, so filter order is kept; for
        // example, three SOAP filters give a three-element Filter array. The array is read without
        // a null check, so callers must send an array; an empty one passes an empty Filter array
        // to the delegate.
        Filter[] rmiFilters = new Filter[filters.length];
        for (int i = 0; i < filters.length; i++)
        {
            // Filters are converted one at a time, before any delegate exists; if a conversion
            // throws, the loop stops and nothing is fetched.
            rmiFilters[i] = FilterSoap.soapToRmi(filters[i]);
        }

        // Unlike the other methods, the delegate is created inline, but it is still a fresh
        // instance per call.
        DocumentDOList rmiList = new DocumentAppOperations().getDocumentList(sessionId, parentId, rmiFilters);
        // findDocuments uses the same list marshaler, so both methods give clients the same
        // DocumentSoapList shape.
        return (DocumentSoapList) DocumentSoapListMarshaler.getInstance().rmiToSoap(rmiList);
    }

    /**
     * @see IDocumentAppSoap#findDocuments(String,String,String,boolean,boolean)
     * @see DocumentAppOperations#findDocuments(String,String,String,boolean,boolean)
     */
    @Override
    public DocumentSoapList findDocuments(String sessionId, String queryString,
                                          String projectId,
                                          boolean searchAttachments,
                                          boolean currentVersionsOnly)
        throws InvalidSessionFault,
        NoSuchObjectFault,
        SearchQuerySyntaxFault,
        SystemFault
    {
        // queryString, projectId and both flags go to the delegate unchanged; this method does no
        // query parsing, so SearchQuerySyntaxFault is not raised here.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentDOList rmiList = delegate.findDocuments(sessionId, queryString, projectId, searchAttachments, currentVersionsOnly);
        // Search results and folder listings pass through the same DocumentSoapListMarshaler.
        return (DocumentSoapList) DocumentSoapListMarshaler.getInstance().rmiToSoap(rmiList);
    }

    /**
     * @see IDocumentAppSoap#createDocumentFolder(String,String,String,String)
     * @see DocumentAppOperations#createDocumentFolder(String,String,String,String)
     */
    @Override
    public DocumentFolderSoapDO createDocumentFolder(String sessionId, String parentId,
                                                     String title, String description) throws InvalidSessionFault,
        PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault,
        SystemFault, ObjectAlreadyExistsFault
    {
        // Title and description are not checked in this method; IllegalArgumentFault and
        // ObjectAlreadyExistsFault are not raised by anything it does itself.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentFolderDO folder = delegate.createDocumentFolder(sessionId, parentId, title, description);

        // What gets converted and sent back is the folder the delegate returns, not the inputs.
        return (DocumentFolderSoapDO) DocumentFolderSoapDOMarshaler.getInstance().rmiToSoap(folder);
    }

    /**
     * @see IDocumentAppSoap#moveDocumentFolder(String,String,String)
     * @see DocumentAppOperations#moveDocumentFolder(String,String,String)
     */
    @Override
    public DocumentFolderSoapDO moveDocumentFolder(String sessionId, String folderId,
                                                   String destFolderId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        // The destination id is not checked here; a missing folder surfaces as whatever fault the
        // delegate raises.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentFolderDO folderDO = delegate.moveDocumentFolder(sessionId, folderId, destFolderId);

        // The reply is built from the folder returned after the move, not by echoing destFolderId.
        return (DocumentFolderSoapDO) DocumentFolderSoapDOMarshaler.getInstance().rmiToSoap(folderDO);
    }

    /**
     * @see IDocumentAppSoap#deleteDocumentFolder(String,String)
     * @see DocumentAppOperations#deleteDocumentFolder(String,String)
     */
    @Override
    public void deleteDocumentFolder(String sessionId, String folderId) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault,
                                                                                   IllegalArgumentFault, InvalidOperationFault
    {
        // Nothing is returned; success is signalled by the delegate returning without a fault.
        DocumentAppOperations delegate = new DocumentAppOperations();
        delegate.deleteDocumentFolder(sessionId, folderId);
    }

    /**
     * @see IDocumentAppSoap#createDocument(String,String,String,String,String,String,boolean,String,String,String)
     * @see DocumentAppOperations#createDocument(String,String,String,String,String,String,boolean,String,String,String)
     */
    @Override
    public DocumentSoapDO createDocument(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileName, String mimeType, String fileId)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
        // The ten arguments map one-to-one, in the same order, onto the delegate's parameters.
        // Several of them are adjacent Strings (fileName, mimeType, fileId), so reordering them
        // here would still compile but would swap their values.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentDO documentDO = delegate.createDocument(sessionId, parentId, title, description, versionComment,
                                                        status, createLocked, fileName, mimeType, fileId);

        // The same DocumentSoapDOMarshaler serves every create and move method that returns a
        // document.
        return (DocumentSoapDO) DocumentSoapDOMarshaler.getInstance().rmiToSoap(documentDO);
    }

    /**
     * @see IDocumentAppSoap#createDocumentWithAssociation(String,String,String,String,String,String,boolean,String,String,String,String,String)
     * @see DocumentAppOperations#createDocumentWithAssociation(String,String,String,String,String,String,boolean,String,String,String,String,String)
     */
    @Override
    public DocumentSoapDO createDocumentWithAssociation(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileName, String mimeType, String fileId, String associationId, String associationDesc)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault, InvalidAssociationFault
    {
        // Same call as createDocument, with associationId and associationDesc appended last;
        // InvalidAssociationFault is not raised in this method itself.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentDO documentDO = delegate.createDocumentWithAssociation(sessionId, parentId, title, description, versionComment,
                                                                       status, createLocked, fileName, mimeType, fileId, associationId, associationDesc);

        return (DocumentSoapDO) DocumentSoapDOMarshaler.getInstance().rmiToSoap(documentDO);
    }

    /**
     * @see IDocumentAppSoap#createDocumentWithUrl(String,String,String,String,String,String,boolean,String)
     * @see DocumentAppOperations#createDocumentWithUrl(String,String,String,String,String,String,boolean,String)
     */
    @Override
    public DocumentSoapDO createDocumentWithUrl(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileUrl)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault, InvalidDocumentContentFault
    {
        // The content is named by fileUrl instead of fileName, mimeType and fileId; this method
        // does not read that URL, so InvalidDocumentContentFault is not raised here.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentDO documentDO = delegate.createDocumentWithUrl(sessionId, parentId, title, description,
                                                               versionComment, status, createLocked, fileUrl);

        return (DocumentSoapDO) DocumentSoapDOMarshaler.getInstance().rmiToSoap(documentDO);
    }

    /**
     * @see IDocumentAppSoap#createDocumentWithUrlWithAssociation(String,String,String,String,String,String,boolean,String,String,String)
     * @see DocumentAppOperations#createDocumentWithUrlWithAssociation(String,String,String,String,String,String,boolean,String,String,String)
     */
    @Override
    public DocumentSoapDO createDocumentWithUrlWithAssociation(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileUrl, String associationId, String associationDesc)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault, InvalidDocumentContentFault, InvalidAssociationFault
    {
        // Combines the URL form with the association pair, which is appended after fileUrl in the
        // same order as the method's own parameters.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentDO documentDO = delegate.createDocumentWithUrlWithAssociation(sessionId, parentId, title, description,
                                                                              versionComment, status, createLocked, fileUrl, associationId, associationDesc);

        return (DocumentSoapDO) DocumentSoapDOMarshaler.getInstance().rmiToSoap(documentDO);
    }

    /**
     * @see IDocumentAppSoap#moveDocument(String,String,String)
     * @see DocumentAppOperations#moveDocument(String,String,String)
     */
    @Override
    public DocumentSoapDO moveDocument(String sessionId, String documentId, String targetFolderId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        // The target folder id goes on unchecked; the moved document returned by the delegate is
        // what the caller receives.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentDO documentDO = delegate.moveDocument(sessionId, documentId, targetFolderId);

        return (DocumentSoapDO) DocumentSoapDOMarshaler.getInstance().rmiToSoap(documentDO);
    }

    /**
     * @see IDocumentAppSoap#deleteDocument(String,String)
     * @see DocumentAppOperations#deleteDocument(String,String)
     */
    @Override
    public void deleteDocument(String sessionId, String documentId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        // Like deleteDocumentFolder, this returns nothing, and any failure reaches the caller as a
        // delegate fault.
        DocumentAppOperations delegate = new DocumentAppOperations();
        delegate.deleteDocument(sessionId, documentId);
    }

    /**
     * @see IDocumentAppSoap#getDocumentData(String,String,int)
     * @see DocumentAppOperations#getDocumentData(String,String,int)
     */
    @Override
    public DocumentSoapDO getDocumentData(String sessionId, String documentId, int documentVersion) throws InvalidSessionFault, NoSuchObjectFault, NoSuchVersionFault, PermissionDeniedFault, SystemFault
    {
        // documentVersion passes through unchanged; what a given value such as zero selects is
        // decided by the delegate.
        DocumentAppOperations delegate = new DocumentAppOperations();
        DocumentDO doc = delegate.getDocumentData(sessionId, documentId, documentVersion);

        // A null document from the delegate is returned as null rather than handed to the
        // marshaler, so the client gets an empty response instead of whatever the marshaler would
        // make of null.
        return doc == null ? null : (DocumentSoapDO) DocumentSoapDOMarshaler.getInstance().rmiToSoap(doc);
    }

    /**
     * @see IDocumentAppSoap#setDocumentData(String,DocumentSoapDO,String)
     */
    @Override
    public void setDocumentData(String sessionId, DocumentSoapDO documentData, String fileId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, VersionMismatchFault, SystemFault, InvalidDocumentContentFault
    {
        // The SOAP object is converted before the delegate is built, and the result is cast to
        // Document, so it relies on DocumentSoapDOMarshaler.soapToRmi returning that type.
        Document doc = (Document) DocumentSoapDOMarshaler.getInstance().soapToRmi(documentData);

        DocumentAppOperations delegate = new DocumentAppOperations();

        // The id is read from the SOAP object, not from the converted Document, and passed beside
        // it. A null documentData that gets past the marshaler would throw NullPointerException at
        // getId. fileId goes on unchanged.
        delegate.setDocumentData(sessionId, documentData.getId(), doc, fileId);
    }

    /**
     * @see IDocumentAppSoap#setDocumentDataWithAssociation(String,DocumentSoapDO,String,String,String)
     */
    @Override
    public void setDocumentDataWithAssociation(String sessionId,
                                               DocumentSoapDO documentData,
                                               String fileId,
                                               String associationId,
                                               String associationComment)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        IllegalArgumentFault, VersionMismatchFault, SystemFault,
        InvalidDocumentContentFault, InvalidAssociationFault
    {

        // As in setDocumentData, doc carries the converted fields while the id is taken from
        // documentData in the call below.
        Document doc = (Document) DocumentSoapDOMarshaler.getInstance().soapToRmi(documentData);

        DocumentAppOperations delegate = new DocumentAppOperations();
        // associationId and associationComment follow fileId in the delegate call, in the same
        // order as this method's parameters.
        delegate.setDocumentDataWithAssociation(sessionId,
                                                documentData.getId(),
                                                doc,
                                                fileId,
                                                associationId,
                                                associationComment);

    }

    /**
     * @see IDocumentAppSoap#getDocumentFileId(String,String,int)
     * @see DocumentAppOperations#getDocumentFileId(String,String,int)
     */
    @Override
    public String getDocumentFileId(String sessionId, String documentId, int documentVersion)
    throws InvalidSessionFault, NoSuchObjectFault, NoSuchVersionFault, PermissionDeniedFault, SystemFault
    {

        // The file id is a plain String, so it is returned as is, without any marshaler.
        DocumentAppOperations delegate = new DocumentAppOperations();
        return delegate.getDocumentFileId(sessionId, documentId, documentVersion);

    }

    /**
     * View permission check; currently always grants access.
     */
    private boolean checkPermissionForView(UserSessionKey sessionKey, String username, ObjectKey targetKey)
    throws InvalidUsernameException
    {
        // None of the three arguments is read, and InvalidUsernameException is never thrown from
        // this body.
        return true;
    }

}
