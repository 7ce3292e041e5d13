/*
 * Declares the client side of the document service: nineteen operations over document folders,
 * documents, their stored files and document reviews, each taking a String session id as its first
 * argument and declaring RemoteException. The class extends ClientSoapStub and implements
 * IDocumentAppSoap, with a single constructor that takes the server URL. Folder and document
 * operations come in get, set, create, move and delete groups. The document create and set
 * operations each come in a fileId form and a fileUrl form, and two list operations accept
 * SoapFilter arrays.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.types.SoapFilter;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * The class declares no fields of its own, so everything an operation needs, starting with the
 * session id, is passed in as arguments.
 */
public class DocumentAppSoapStub extends ClientSoapStub implements IDocumentAppSoap
{
    /**
     * soapServerUrl is the only constructor argument, and there is no no-argument constructor, so
     * a stub cannot be created without a URL.
     */
    public DocumentAppSoapStub( String soapServerUrl ) {
        // There is no other constructor, so any subclass must also call this one and pass a server
        // URL.
        throw new Error( "Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n\tThe type DocumentAppSoapStub must implement the inherited abstract method IDocumentAppSoap.getDocumentList(String, String, SoapFilter[])\n\tThe type DocumentAppSoapStub must implement the inherited abstract method IDocumentAppSoap.getDocumentReviewList(String, String, SoapFilter[])\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentFolderSoapList getDocumentFolderList( String sessionId, String parentId, boolean recursive ) throws RemoteException {
        // Returns a DocumentFolderSoapList for parentId. recursive is a primitive boolean, so it
        // cannot be left null and every caller must choose true or false.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDocumentFolderData( String sessionId, DocumentFolderSoapDO documentFolderData ) throws RemoteException {
        // Returns void, so the caller gets no updated folder object back and must call
        // getDocumentFolderData to see the stored state.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentFolderSoapDO getDocumentFolderData( String sessionId, String folderId ) throws RemoteException {
        // Returns the same DocumentFolderSoapDO type that setDocumentFolderData takes, so an
        // update can read this object, change it and pass it back to that method.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentReviewSoapList getAssignedDocumentReviewList( String sessionId, String username )
            throws RemoteException {
        // Unlike getDocumentReviewList, this takes a username in place of a containerId and
        // accepts no filters, although both return a DocumentReviewSoapList.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentReviewSoapList getDocumentReviewList( String sessionId, String containerId, SoapFilter[] filters )
            throws RemoteException {
        // This and getDocumentList are the only operations here that take a SoapFilter array.
        throw new Error( "Unresolved compilation problems: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentSoapList getDocumentList( String sessionId, String parentId, SoapFilter[] filters )
            throws RemoteException {
        // Takes parentId plus a SoapFilter array and returns a DocumentSoapList, the same list
        // type findDocuments returns, so callers can handle the results of both the same way.
        throw new Error( "Unresolved compilation problems: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentSoapList findDocuments( String sessionId, String queryString, String projectId,
            boolean searchAttachments, boolean currentVersionsOnly ) throws RemoteException {
        // Scopes by projectId rather than parentId and adds two primitive booleans,
        // searchAttachments and currentVersionsOnly. Neither can be null, so both must always be
        // given explicitly.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentFolderSoapDO createDocumentFolder( String sessionId, String parentId, String title,
            String description ) throws RemoteException {
        // title and description are both Strings and follow parentId in that order. Swapping them
        // still compiles, so the argument order matters at every call site.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentFolderSoapDO moveDocumentFolder( String sessionId, String folderId, String destFolderId )
            throws RemoteException {
        // Returns a DocumentFolderSoapDO, unlike deleteDocumentFolder, which returns nothing.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteDocumentFolder( String sessionId, String folderId ) throws RemoteException {
        // Takes only the session and folderId and returns nothing, so a caller that still needs
        // the folder's data must read it with getDocumentFolderData before this call.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentSoapDO createDocument( String sessionId, String parentId, String title, String description,
            String versionComment, String status, boolean createLocked, String fileName,
            String mimeType, String fileId ) throws RemoteException {
        // Shares its leading arguments with createDocumentWithUrl. The content comes from
        // fileName, mimeType and fileId here, against a single fileUrl there.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentSoapDO createDocumentWithUrl( String sessionId, String parentId, String title, String description,
            String versionComment, String status, boolean createLocked, String fileUrl ) throws RemoteException {
        // Takes no fileName or mimeType, only fileUrl, after the same arguments as createDocument
        // up to createLocked.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentSoapDO moveDocument( String sessionId, String documentId, String targetFolderId )
            throws RemoteException {
        // Returns a DocumentSoapDO, unlike deleteDocument, which returns nothing.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteDocument( String sessionId, String documentId ) throws RemoteException {
        // Same shape as deleteDocumentFolder: a session and an id go in and nothing comes out, so
        // any document data the caller wants to keep must be fetched with getDocumentData first.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentSoapDO getDocumentData( String sessionId, String documentId, int documentVersion ) throws RemoteException {
        // documentVersion is a primitive int, so it can never be null and a number must always be
        // passed.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDocumentData( String sessionId, DocumentSoapDO documentData, String fileId )
            throws RemoteException {
        // Differs from setDocumentDataWithUrl only in its last argument, a fileId instead of a
        // fileUrl.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDocumentDataWithUrl( String sessionId, DocumentSoapDO documentData, String fileUrl )
            throws RemoteException {
        // Counterpart of setDocumentData that refers to the content through fileUrl. Like that
        // method it returns void, so the caller receives no updated DocumentSoapDO.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDocumentFileId( String sessionId, String documentId, int documentVersion ) throws RemoteException {
        // Takes the same arguments as getDocumentFileUrl and getDocumentData, including the
        // non-null int documentVersion.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDocumentFileUrl( String sessionId, String documentId, int documentVersion ) throws RemoteException {
        // Returns a plain String for the given documentVersion. It pairs with getDocumentFileId,
        // matching the fileUrl and fileId forms used by createDocument and setDocumentData.
        throw new Error( "Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type DocumentAppSoapStub\n" );
    }
}
