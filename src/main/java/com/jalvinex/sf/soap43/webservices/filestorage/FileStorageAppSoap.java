/*
 * FileStorageAppSoap moves whole files over SOAP using a session-scoped handle. uploadFile stores
 * the stream as a temporary file, wraps its key in a FileObject marked FILE_UPLOADED, and puts
 * that object in the WebServiceSession under a fresh id, which it returns. downloadFile looks up
 * that id, resolves the object's id to an ItemPath, checks the view permission, and builds a
 * DataHandler. It then updates a download statistic chosen by the item's object type.
 */
package com.jalvinex.sf.soap43.webservices.filestorage;

import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.frs.Frs;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.api.statistics.Statistics;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.webservices.WebService;
import com.jalvinex.sf.soap43.webservices.sfmain.WebServiceSession;

import java.io.IOException;

import javax.activation.DataHandler;

public class FileStorageAppSoap extends WebService implements
		IFileStorageAppSoap {
	/**
	 * checkAndSaveSessionId must run first, because getSessionKey and getSession below read the
	 * session it saves.
	 */
	public String uploadFile(String sessionId, DataHandler file)
			throws InvalidSessionFault, SystemFault {
		checkAndSaveSessionId(sessionId);

		RawFileStorage fileStorage = ClientSideFileStorageFactory
				.getFileStorage(getSessionKey());

		GuidKey fileKey = null;
		// The whole DataHandler stream is consumed here. Any IOException while reading or storing
		// it becomes a SystemFault.
		try {
			fileKey = fileStorage.storeTempInputStream(file.getInputStream());
		} catch (IOException e) {
			throw new SystemFault(e);
		}
		// The object is created already FILE_UPLOADED, and its objectId and view operation stay
		// null. Only what is later stored on it decides what downloadFile can resolve.
		FileObject fileObject = new FileObject(fileKey, FileObject.FILE_UPLOADED);

		WebServiceSession session = getSession();
		// The key is the FileObject's own generated id, so each upload gets a new entry. The id
		// only means something within this session.
		session.setAttribute(fileObject.getId(), fileObject);
		return fileObject.getId();
	}

	public DataHandler downloadFile(String sessionId, String fileId)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
		checkAndSaveSessionId(sessionId);
		WebServiceSession session = getSession();

		// The cast throws ClassCastException if another kind of attribute is stored under fileId.
		// A missing entry becomes a SystemFault below.
		FileObject fileObject = (FileObject) session.getAttribute(fileId);
		if (fileObject == null) {
			throw new SystemFault(new IllegalArgumentException("No file with id " + fileId + " in this session"));
		}
		ItemPath itemPath = null;
		try {
			itemPath = getItemPath(fileObject.getObjectId());
		} catch (NoSuchObjectFault e) {
			throw new SystemFault(e);
		}
		// The permission check runs after the path is resolved and before any bytes are fetched. A
		// denied user gets PermissionDeniedFault and no DataHandler.
		checkPermission(itemPath, fileObject.getViewOperation()); // extra check for security

		DataHandler dataHandler = downloadFile(fileObject.getFileKey());

        // Count the download for release files and documents
        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        ItemKey itemKey = sfmain.getItemKey(getSessionKey(), itemPath);
        // For an FRS file the folder of its path is cast to ReleaseKey, and that release's count
        // goes up. For a document the project's document-download statistic is counted. Any other
        // type counts nothing.
        if (FrsFileType.getType().equals(itemKey.getObjectType())) {
		    Frs frs = (Frs) ClientSideApiStubFactory.getClientSideApiStub(Frs.class);
            FolderKey releaseKey = sfmain.getFolderKey(getSessionKey(), itemPath.getFolderPath());
            frs.incrementDownloadCount(getSessionKey(), (ReleaseKey) releaseKey);
        } else if (DocumentType.getType().equals(itemKey.getObjectType())) {
			Statistics stats = (Statistics) ClientSideApiStubFactory.getClientSideApiStub(Statistics.class);
            stats.countDocumentDownload(getSessionKey(), itemPath.getProjectPath());
		}

		// The counters are updated before the handler is returned, so a count is recorded even if
		// the caller never reads the data.
		return dataHandler;
	}
}
