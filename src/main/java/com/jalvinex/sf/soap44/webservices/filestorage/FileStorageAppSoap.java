package com.jalvinex.sf.soap44.webservices.filestorage;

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
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.webservices.WebService;
import com.jalvinex.sf.soap44.webservices.sfmain.WebServiceSession;

import java.io.IOException;
import java.util.Iterator;

import javax.activation.DataHandler;

/**
 * FileStorageAppSoap is the web service for uploading and downloading
 * raw files from SourceForge.
 */
public class FileStorageAppSoap extends WebService implements IFileStorageAppSoap {

    ///////////////////////////////////////////////////////////////////////////
    // Public methods (exposed by web service)
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Uploads the specified file and returns its File Id.
     * @param sessionId Session Id.
     * @param file Input stream with file contents.
     * @throws InvalidSessionFault
     * @throws SystemFault
     */
    @Override
    public String uploadFile(String sessionId, DataHandler file) throws InvalidSessionFault, SystemFault {

        // getSessionKey() and getSession() take no arguments and rely on the session saved here,
        // so this call must stay first.
        checkAndSaveSessionId(sessionId);
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(getSessionKey());
        GuidKey fileKey = null;
        try {

            // The whole stream is written to one temp file in a single call. An IOException
            // becomes a SystemFault.
            fileKey = fileStorage.storeTempInputStream(file.getInputStream());
        } catch (IOException e) {
            throw new SystemFault(e);
        }

        // Created as FILE_UPLOADED, so appendData and endUpload reject this object. The id
        // returned is the session key of the FileObject, not the storage key.
        FileObject fileObject = new FileObject(fileKey, FileObject.FILE_UPLOADED);
        WebServiceSession session = getSession();
        session.setAttribute(fileObject.getId(), fileObject);

        return fileObject.getId();

    }

    /**
     * Downloads the file that corresponds to the specified File Id.
     * @param sessionId Session Id.
     * @param fileId File id of the file to download.
     * @throws InvalidSessionFault
     * @throws PermissionDeniedFault
     * @throws SystemFault
     */
    @Override
    public DataHandler downloadFile(String sessionId, String fileId) throws InvalidSessionFault, PermissionDeniedFault, SystemFault {

        checkAndSaveSessionId(sessionId);
        WebServiceSession session = getSession();
        // The file id is looked up in this session's attributes, so ids stored in another session
        // are not found.
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault("Unknown file id: " + fileId);
        }
        ItemPath itemPath = null;
        try {
            // NoSuchObjectFault is not declared by this method, so it is rethrown as a
            // SystemFault.
            itemPath = getItemPath(fileObject.getObjectId());
        } catch(NoSuchObjectFault e) {
            throw new SystemFault(e);
        }
        
        // The permission is checked before any bytes are fetched and before any download is
        // counted.
        checkPermission(itemPath, fileObject.getViewOperation());


        // The data is fetched before counting, so an exception here leaves the download count
        // unchanged.
        DataHandler dataHandler = downloadFile(fileObject.getFileKey());

        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        ItemKey itemKey = sfmain.getItemKey(getSessionKey(), itemPath);

        // increment download count
        if( FrsFileType.getType().equals(itemKey.getObjectType() )) {
            // For an FRS file, the folder holding it is passed on as its release, and that
            // release's download count is raised.
            Frs frs = (Frs) ClientSideApiStubFactory.getClientSideApiStub(Frs.class);
            FolderKey releaseKey = sfmain.getFolderKey(getSessionKey(), itemPath.getFolderPath());
            frs.incrementDownloadCount(getSessionKey(), (ReleaseKey) (Object) releaseKey);
        } else if (DocumentType.getType().equals(itemKey.getObjectType())) {
            // Document downloads are counted per project, not per document.
            Statistics stats = (Statistics) ClientSideApiStubFactory.getClientSideApiStub(Statistics.class);
            stats.countDocumentDownload(getSessionKey(), itemPath.getProjectPath());
        }

        return dataHandler;

    }

    /**
     * Downloads the raw file without a file id generated for it. The idea is that
     * user does not generate a file id for the downloading directory.
     * @param sessionId     Session id.
     * @param containerId   ItemID of artifact or wiki page.
     * @param rawFileId     GUID of the raw file.
     *
     * @throws InvalidSessionFault
     * @throws PermissionDeniedFault
     * @throws SystemFault
     */
    @Override
    public DataHandler downloadFileDirect(String sessionId, String containerId, String rawFileId) throws InvalidSessionFault, PermissionDeniedFault, SystemFault {

        checkAndSaveSessionId(sessionId);
        getSession();
        ItemPath itemPath = null;
        try {
            itemPath = getItemPath(containerId);
        } catch(NoSuchObjectFault e) {
            throw new SystemFault(e);
        }
        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        ItemKey itemKey = sfmain.getItemKey(getSessionKey(), itemPath);
        // Only artifacts and wiki pages are accepted. Any other type raises a SystemFault before
        // attachments are listed.
        if(ArtifactType.getType().equals(itemKey.getObjectType())) {
            checkPermission(itemPath, ArtifactType.CATEGORY_VIEW.VIEW);
        }
        else if( WikiPageType.getType().equals(itemKey.getObjectType())) {
            checkPermission(itemPath, WikiPageType.CATEGORY_VIEW.VIEW);
        }
        else {
            throw new SystemFault("Unknown type for document passed: " + rawFileId + " in folder: " + containerId);
        }

        // Now, check if such file (given by rawFileId) belongs to this given container


        AttachmentList attachmentList = sfmain.listAttachments(getSessionKey(), itemKey, false);
        // rawFileId must match, as an exact string, the GUID of one of the container's
        // attachments. The loop stops at the first match.
        boolean rawFileIdBelongsToItemId = false;

        for(Iterator iterator = attachmentList.iterator(); iterator.hasNext(); ) {

            AttachmentRow attachmentRow = (AttachmentRow) iterator.next();
            if(attachmentRow.getRawFileId().getGuid().equals(rawFileId)) {
                rawFileIdBelongsToItemId = true;
                break;
            }

        }

        // A raw file that is not attached to the container is reported as a SystemFault, not as a
        // PermissionDeniedFault.
        if(!rawFileIdBelongsToItemId) {
            throw new SystemFault("Raw file id : " + rawFileId + " doesn't belong to container:  " + containerId );
        }

        DataHandler dataHandler = downloadFile(new GuidKey(rawFileId));

        return dataHandler;

    }




}
