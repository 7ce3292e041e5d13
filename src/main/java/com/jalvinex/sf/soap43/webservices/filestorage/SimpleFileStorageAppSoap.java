/*
 * SimpleFileStorageAppSoap moves a file in chunks, using FileObject status as the state machine.
 * startFileUpload creates an empty temp file and stores a FILE_IN_UPLOAD FileObject in the session
 * under a new id. write appends blocks while that status holds, and endFileUpload moves it to
 * FILE_UPLOADED. getSize and read require FILE_IN_STORAGE, which none of these methods assigns.
 * Every call revalidates the session, looks the id up, and turns a missing id or an IOException
 * into SystemFault.
 */
package com.jalvinex.sf.soap43.webservices.filestorage;

import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.webservices.WebService;
import com.jalvinex.sf.soap43.webservices.sfmain.WebServiceSession;

import java.io.IOException;

/**
 * A SOAP interface that pulls/pushes a file one block at a time.
 */
public class SimpleFileStorageAppSoap extends WebService implements
        ISimpleFileStorageAppSoap {
    /**
     * Each call starts with checkAndSaveSessionId, because getSessionKey and getSession depend on
     * the session it records.
     */
    public String startFileUpload(String sessionId) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(sessionId);

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(getSessionKey());
        GuidKey fileKey = null;
        try {
            fileKey = fileStorage.createTempFile();
        } catch (IOException e) {
            throw new SystemFault(e);
        }

        WebServiceSession session = getSession();
        // FILE_IN_UPLOAD is the only status in which FileObject.appendData accepts bytes.
        FileObject fileObject = new FileObject(fileKey, FileObject.FILE_IN_UPLOAD);
        session.setAttribute(fileObject.getId(), fileObject);

        return fileObject.getId();
    }

    /**
     * Blocks are appended in call order. For example: start returns id X, writes of 10, 20 and 5
     * bytes give a 35-byte temp file, and a write after endFileUpload(X) fails. That last write
     * fails because the status is no longer FILE_IN_UPLOAD, and the IOException comes back as a
     * SystemFault.
     */
    public void write(String sessionId, String fileId, byte[] data) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(sessionId);

        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault(new IOException("Unknown file id: " + fileId));
        }

        try {
            fileObject.appendData(session, data);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * This only changes the status to FILE_UPLOADED and does not touch storage. A second call on
     * the same id fails the status check and becomes a SystemFault.
     */
    public void endFileUpload(String sessionId, String fileId) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(sessionId);

        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault(new IOException("Unknown file id: " + fileId));
        }

        try {
            fileObject.endUpload(session);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * The size comes from storage, not from counting written blocks. It is only returned when the
     * status is FILE_IN_STORAGE.
     */
    public long getSize(String sessionId, String fileId) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(sessionId);

        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault(new IOException("Unknown file id: " + fileId));
        }

        try {
            return fileObject.getSize(session);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }

    public byte[] read(String sessionId, String fileId, int offset, int length) throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);

        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault(new IOException("Unknown file id: " + fileId));
        }

		// The path and permission are resolved before readData's status check. A caller without
		// the view right gets PermissionDeniedFault even for a file in the wrong state.
		ItemPath itemPath = null;
		try {
			itemPath = getItemPath(fileObject.getObjectId());
		} catch (NoSuchObjectFault e) {
			throw new SystemFault(e);
		}
		checkPermission(itemPath, fileObject.getViewOperation()); // extra check for security

        // offset and length go to storage unchanged, and this method does no range checking of its
        // own.
        try {
            return fileObject.readData(session, offset, length);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }
}
