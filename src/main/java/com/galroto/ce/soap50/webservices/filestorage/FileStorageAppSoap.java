/*
 * Serves the file transfer side of the SOAP interface: uploading a stream into temporary storage,
 * and downloading files either by a session file id or by a raw file id checked against a
 * container's attachments. Every method first calls checkAndSaveSessionId and only then uses
 * getSession or getSessionKey. Downloads by session id go through the FileObject the session
 * returns. They check its view operation on the owner's item path, then increase a download count
 * for release files or documents. Direct downloads choose the permission to check by container
 * type.
 */
package com.galroto.ce.soap50.webservices.filestorage;

import com.galroto.ce.soap50.fault.InvalidSessionFault;
import com.galroto.ce.soap50.fault.NoSuchObjectFault;
import com.galroto.ce.soap50.fault.PermissionDeniedFault;
import com.galroto.ce.soap50.fault.SystemFault;
import com.galroto.ce.soap50.webservices.WebService;
import com.galroto.ce.soap50.webservices.cemain.WebServiceSession;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.frs.Frs;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.api.statistics.Statistics;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.attachment.AttachmentRow;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.WikiPageType;

import java.io.IOException;
import java.util.Iterator;

import javax.activation.DataHandler;

public class FileStorageAppSoap extends WebService implements IFileStorageAppSoap {
    
    public String uploadFile(String pSessionId, DataHandler pFile) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(pSessionId);
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(getSessionKey());
        GuidKey fileKey = null;
        try {
            // The whole stream goes into one temp file. An IOException is wrapped as SystemFault,
            // and nothing is stored in the session.
            fileKey = fileStorage.storeTempInputStream(pFile.getInputStream());
        } catch (IOException e) {
           throw new SystemFault(e);
        }
        // Marked FILE_UPLOADED, not FILE_IN_STORAGE, so getSize, readData, appendData and
        // endUpload all throw on this object.
        FileObject fileObject = new FileObject(fileKey, FileObject.FILE_UPLOADED);
        WebServiceSession session = getSession();
        // Stored under the object's own guid, which is the id returned; a later downloadFile in
        // the same session finds it by that id.
        session.setAttribute(fileObject.getId(), fileObject);
        return fileObject.getId();
    }

    
    public DataHandler downloadFile(String pSessionId, String pFileId) throws InvalidSessionFault, 
            PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(pSessionId);
        WebServiceSession session = getSession();
        // getAttribute returns what the session stored under this id. For a stored-file id it
        // instead builds a FileObject after WebServiceSession's own view check. Null means neither
        // case matched.
        FileObject fileObject = (FileObject) session.getAttribute(pFileId);
        if (fileObject == null) {
            throw new SystemFault("Unknown file id: " + pFileId);
        }
        
        ItemPath itemPath = null;
        try {
            itemPath = getItemPath(fileObject.getObjectId());
        } catch (NoSuchObjectFault e) {
            throw new SystemFault(e);
        }
        
        // Checks the view operation that WebServiceSession recorded on the FileObject, against the
        // owner's item path.
        checkPermission(itemPath, fileObject.getViewOperation());
        
        // The counting below runs only after this call succeeds and after the permission check has
        // passed.
        DataHandler dataHandler = downloadFile(fileObject.getFileKey());

        // increment downloads for a file
        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        ItemKey itemKey = sfmain.getItemKey(getSessionKey(), itemPath);

        // Only release files and documents are counted; any other item type is downloaded without
        // a count.
        if(FrsFileType.getType().equals(itemKey.getObjectType())) {
            // Attachment from fileservice application so increase download count
            Frs frs = (Frs)ClientSideApiStubFactory.getClientSideApiStub(Frs.class);
            FolderKey releaseKey = sfmain.getFolderKey(getSessionKey(), itemPath.getFolderPath());
            // The folder holding the file is treated as the release, so the folder key of the
            // item's folder path is cast to ReleaseKey.
            frs.incrementDownloadCount(getSessionKey(), (ReleaseKey)releaseKey);
        }
        else if(DocumentType.getType().equals(itemKey.getObjectType())) {
            Statistics stats = (Statistics)
                    ClientSideApiStubFactory.getClientSideApiStub(Statistics.class);
            // Document downloads are counted per project, by the item's project path.
            stats.countDocumentDownload(getSessionKey(), itemPath.getProjectPath());
        }

        return dataHandler;
    }

    
    public DataHandler downloadFileDirect(String pSessionId, String pContainerPath, String pRawFileId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(pSessionId);
        getSession();
        ItemPath itemPath = null;
        try {
            itemPath = getItemPath(pContainerPath);
        } catch (NoSuchObjectFault e) {
            throw new SystemFault(e);
        }

        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        // The container's type selects which view permission is checked. The same key is used
        // again to list attachments below.
        ItemKey itemKey = sfmain.getItemKey(getSessionKey(), itemPath);
        // depending on the type, check permission out of ArtifactType or
        // WikiPageType

        if (ArtifactType.getType().equals(itemKey.getObjectType())) {
            checkPermission(itemPath, ArtifactType.CATEGORY_VIEW.VIEW);
        } else if (WikiPageType.getType().equals(itemKey.getObjectType())) {
            checkPermission(itemPath, WikiPageType.CATEGORY_VIEW.VIEW);
        } else {
            // A container that is neither an artifact nor a wiki page is refused before any
            // attachment is read.
            throw new SystemFault(
                    "Unknown type for document passed: " + pRawFileId + " in folder: " + pContainerPath);
        }


        // the raw file must be one of the container's attachments
        AttachmentList attachmentList = sfmain.listAttachments(getSessionKey(), itemKey, false);
        // A linear scan that stops at the first attachment whose raw file guid equals pRawFileId.
        // With attachments A and B, asking for B matches the second row, while asking for C walks
        // both and ends in SystemFault.
        Iterator iterator = attachmentList.iterator();
        boolean rawFileIdBelongsToItemId = false;
        while (iterator.hasNext()) {
            AttachmentRow attachmentRow = (AttachmentRow) iterator.next();
            if (attachmentRow.getRawFileId().getGuid().equals(pRawFileId)) {
                rawFileIdBelongsToItemId = true;
                break;
            }
        }
        if (!rawFileIdBelongsToItemId) {
            throw new SystemFault(
                    "Raw file id : " + pRawFileId + " doesn't belong to container: " + " " + pContainerPath);
        }
        // Reached only once the id has been found among the container's attachments.
        return downloadFile(new GuidKey(pRawFileId));
    }
}
