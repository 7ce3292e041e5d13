package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidDocumentContentFault;
import com.jalvinex.sf.soap43.fault.InvalidFilterFault;
import com.jalvinex.sf.soap43.fault.InvalidOperationFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.NoSuchVersionFault;
import com.jalvinex.sf.soap43.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.fault.VersionMismatchFault;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.WebService;

/**
 * Implements IDocumentAppSoap WebService interface
 */
public class DocumentAppSoap extends WebService implements IDocumentAppSoap {
    /**
     * Every method here declares the faults its callers must handle. An override cannot add a
     * checked fault beyond what the interface method allows.
     */
    @Override
    public DocumentFolderSoapList getDocumentFolderList(String sessionId, String parentId, boolean recursive) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        return null;
    }

    /**
     * setDocumentFolderData, setDocumentData and setDocumentDataWithUrl declare
     * VersionMismatchFault. No getter does, so only writes surface that fault.
     */
    @Override
    public void setDocumentFolderData(String sessionId, DocumentFolderSoapDO documentFolderData) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, VersionMismatchFault, IllegalArgumentFault, SystemFault {

    }

    @Override
    public DocumentFolderSoapDO getDocumentFolderData(String sessionId, String folderId) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault {
        return null;
    }

    @Override
    public DocumentReviewSoapList getAssignedDocumentReviewList(String sessionId, String username) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        return null;
    }

    /**
     * getDocumentReviewList and getDocumentList take a SoapFilter array. They are the only methods
     * that declare InvalidFilterFault.
     */
    public DocumentReviewSoapList getDocumentReviewList(String sessionId, String containerId, SoapFilter[] filters) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault {
        return null;
    }

    public DocumentSoapList getDocumentList(String sessionId, String parentId, SoapFilter[] filters) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault {
        return null;
    }

    /**
     * findDocuments is the only method that declares SearchQuerySyntaxFault. It is also the only
     * list or search call that does not declare PermissionDeniedFault.
     */
    @Override
    public DocumentSoapList findDocuments(String sessionId, String queryString, String projectId, boolean searchAttachments, boolean currentVersionsOnly) throws InvalidSessionFault, NoSuchObjectFault, SearchQuerySyntaxFault, SystemFault {
        return null;
    }

    /**
     * createDocumentFolder alone declares ObjectAlreadyExistsFault. The two document creation
     * calls do not.
     */
    @Override
    public DocumentFolderSoapDO createDocumentFolder(String sessionId, String parentId, String title, String description) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault, ObjectAlreadyExistsFault {
        return null;
    }

    @Override
    public DocumentFolderSoapDO moveDocumentFolder(String sessionId, String folderId, String destFolderId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        return null;
    }

    /**
     * deleteDocumentFolder declares IllegalArgumentFault and InvalidOperationFault, which
     * deleteDocument does not.
     */
    @Override
    public void deleteDocumentFolder(String sessionId, String folderId) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, IllegalArgumentFault, InvalidOperationFault {

    }

    /**
     * This takes the content as fileName, mimeType and fileId. createDocumentWithUrl takes a
     * single fileUrl instead, and only that variant declares InvalidDocumentContentFault.
     */
    @Override
    public DocumentSoapDO createDocument(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileName, String mimeType, String fileId) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault {
        return null;
    }

    @Override
    public DocumentSoapDO createDocumentWithUrl(String sessionId, String parentId, String title, String description, String versionComment, String status, boolean createLocked, String fileUrl) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault, InvalidDocumentContentFault {
        return null;
    }

    @Override
    public DocumentSoapDO moveDocument(String sessionId, String documentId, String targetFolderId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        return null;
    }

    @Override
    public void deleteDocument(String sessionId, String documentId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

    }

    /**
     * getDocumentData, getDocumentFileId and getDocumentFileUrl take an int documentVersion. They
     * are the only methods that declare NoSuchVersionFault.
     */
    @Override
    public DocumentSoapDO getDocumentData(String sessionId, String documentId, int documentVersion) throws InvalidSessionFault, NoSuchObjectFault, NoSuchVersionFault, PermissionDeniedFault, SystemFault {
        return null;
    }

    /**
     * setDocumentData takes the content as fileId, and setDocumentDataWithUrl takes it as fileUrl.
     * Unlike the create pair, both declare the same fault list.
     */
    @Override
    public void setDocumentData(String sessionId, DocumentSoapDO documentData, String fileId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, VersionMismatchFault, SystemFault {

    }

    @Override
    public void setDocumentDataWithUrl(String sessionId, DocumentSoapDO documentData, String fileUrl) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, VersionMismatchFault, SystemFault {

    }

    @Override
    public String getDocumentFileId(String sessionId, String documentId, int documentVersion) throws InvalidSessionFault, NoSuchObjectFault, NoSuchVersionFault, PermissionDeniedFault, SystemFault {
        return null;
    }

    @Override
    public String getDocumentFileUrl(String sessionId, String documentId, int documentVersion) throws InvalidSessionFault, NoSuchObjectFault, NoSuchVersionFault, PermissionDeniedFault, SystemFault {
        return null;
    }
}
