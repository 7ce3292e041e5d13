/*
 * Serves files over SOAP in chunks. startFileUpload creates an empty temp file and registers a
 * FileObject in the session under a fresh id, write appends chunks, and endFileUpload closes the
 * upload; getSize and read serve files whose FileObject is in FILE_IN_STORAGE. Each call validates
 * and saves the session id, then looks up the FileObject in the WebServiceSession by id. An
 * unknown id, and any IOException from storage or from FileObject's status checks, becomes a
 * SystemFault. Only read checks permissions.
 */
package com.jalvinex.sf.soap44.webservices.filestorage;

import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.webservices.WebService;
import com.jalvinex.sf.soap44.webservices.sfmain.WebServiceSession;

import java.io.IOException;

/**
 * Simple version of file manager.
 */
public class SimpleFileStorageAppSoap extends WebService implements ISimpleFileStorageAppSoap {

    ///////////////////////////////////////////////////////////////////////////
    // Public methods (exposed by web service)
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public String startFileUpload(String sessionId) throws InvalidSessionFault, SystemFault {

        // Every public method here starts with this call before it uses the session key or the
        // session.
        checkAndSaveSessionId(sessionId);

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(getSessionKey());
        GuidKey fileKey = null;
        try {
            // The storage key stays inside the FileObject; the client only ever sees the
            // FileObject's generated id.
            fileKey = fileStorage.createTempFile();

        } catch (IOException e) {
            throw new SystemFault(e);
        }
        WebServiceSession session = getSession();
        // Starting in FILE_IN_UPLOAD is what lets the following write calls append data.
        FileObject fileObject = new FileObject(fileKey, FileObject.FILE_IN_UPLOAD);
        // Later calls find the object by passing this id back and looking it up as an attribute of
        // the same session.
        session.setAttribute(fileObject.getId(), fileObject);

        return fileObject.getId();
    }
   
    @Override
    public void write(String sessionId, String fileId, byte[] data) throws InvalidSessionFault, SystemFault {

        checkAndSaveSessionId(sessionId);
        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault("Unknown file id: " + fileId);
        }
        try {
            // Fails with an IOException, rethrown as SystemFault, once endFileUpload has run for
            // this id.
            fileObject.appendData(session, data);
        } catch (IOException e) {
            throw new SystemFault(e);
        }

    }

    @Override
    public void endFileUpload(String sessionId, String fileId) throws InvalidSessionFault, SystemFault {

        checkAndSaveSessionId(sessionId);
        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault("Unknown file id: " + fileId);
        }
        try {
            // Moves the status to FILE_UPLOADED; a repeated call for the same id faults.
            fileObject.endUpload(session);
        } catch (IOException e) {
            throw new SystemFault(e);
        }

    }

    @Override
    public long getSize(String sessionId, String fileId) throws InvalidSessionFault, SystemFault {

        checkAndSaveSessionId(sessionId);
        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault("Unknown file id: " + fileId);
        }
        try {
            // endFileUpload leaves the status at FILE_UPLOADED, so this faults unless the status
            // was set to FILE_IN_STORAGE elsewhere.
            return fileObject.getSize(session);
        } catch (IOException e) {
            throw new SystemFault(e);
        }

    }

    @Override
    public byte[] read(String sessionId, String fileId, int offset, int length) throws InvalidSessionFault, PermissionDeniedFault, SystemFault {

        checkAndSaveSessionId(sessionId);
        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject) session.getAttribute(fileId);
        if (fileObject == null) {
            throw new SystemFault("Unknown file id: " + fileId);
        }
        ItemPath itemPath = null;
        try {
            // A missing object is reported as SystemFault, because this method does not declare
            // NoSuchObjectFault.
            itemPath = getItemPath(fileObject.getObjectId());
        } catch (NoSuchObjectFault e) {
            throw new SystemFault(e);
        }

        // The check runs before any storage access, and PermissionDeniedFault propagates
        // unchanged.
        checkPermission(itemPath, fileObject.getViewOperation());

        try {
            return fileObject.readData(session, offset, length);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }

}
