/*
 * Serves chunked file transfer on the server. startFileUpload creates a temp file in the session's
 * raw file storage, wraps its key in a FileObject stored as a session attribute, and returns that
 * object's id. write, endFileUpload, getSize and read each check the session id again, then look
 * the FileObject up by that id in the same session. Storage IOExceptions become SystemFault. read
 * also resolves the object's item path and checks the view permission before returning any bytes.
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
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;

import java.io.IOException;

public class SimpleFileStorageAppSoap extends WebService implements ISimpleFileStorageAppSoap {

    public String startFileUpload(String pSessionId) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(pSessionId);
        // The storage is chosen by the session key, which checkAndSaveSessionId has just saved, so
        // the check must come first.
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(getSessionKey());
        GuidKey fileKey = null;
        try {
            fileKey = fileStorage.createTempFile();
        } catch (IOException e) {
            throw new SystemFault(e);
        } 
        WebServiceSession session = getSession();
        // The returned id is the FileObject's own id, not the storage key, and the object starts
        // in the upload state.
        FileObject fileObject = new FileObject(fileKey, FileObject.FILE_IN_UPLOAD);
        session.setAttribute(fileObject.getId(), fileObject);
        return fileObject.getId();
    }

    
    public void write(String pSessionId, String pFileId, byte[] pData) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(pSessionId);
        WebServiceSession session = getSession();
        FileObject fileObject = getFileObject(session, pFileId);
        try {
            fileObject.appendData(session, pData);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }


    public void endFileUpload(String pSessionId, String pFileId) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(pSessionId);
        WebServiceSession session = getSession();
        FileObject fileObject = getFileObject(session, pFileId);
        try {
            fileObject.endUpload(session);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }


    public long getSize(String pSessionId, String pFileId) throws InvalidSessionFault, SystemFault {
        checkAndSaveSessionId(pSessionId);
        WebServiceSession session = getSession();
        FileObject fileObject = getFileObject(session, pFileId);
        try {
            return fileObject.getSize(session);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }


    public byte[] read(String pSessionId, String pFileId, int pOffset, int pChunkSize)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(pSessionId);
        WebServiceSession session = getSession();
        FileObject fileObject = getFileObject(session, pFileId);

        ItemPath itemPath = null;
        try {
            // read does not declare NoSuchObjectFault, so a missing object is reported to the
            // caller as a SystemFault.
            itemPath = getItemPath(fileObject.getObjectId());
        } catch (NoSuchObjectFault e) {
            throw new SystemFault(e);
        }

        // A failed check ends the call before readData runs, so no bytes are returned without
        // permission.
        checkPermission(itemPath, fileObject.getViewOperation());
        try {
            return fileObject.readData(session, pOffset, pChunkSize);
        } catch (IOException e) {
            throw new SystemFault(e);
        }
    }

    /** The file object that the id names in this session. */
    private static FileObject getFileObject(WebServiceSession session, String pFileId) throws SystemFault {
        // Ids live in the session's attributes, so an id from another session, or one never
        // issued, is not found here.
        FileObject fileObject = (FileObject) session.getAttribute(pFileId);
        if (fileObject == null) {
            throw new SystemFault("Unknown file id: " + pFileId);
        }
        return fileObject;
    }
}
