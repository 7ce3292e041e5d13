/*
 * Tracks one file held in a web-service session. It pairs a random id, used as the session
 * attribute key, with a storage key and a status that controls which storage calls are allowed.
 * appendData and endUpload require FILE_IN_UPLOAD, while getSize and readData require
 * FILE_IN_STORAGE. Each storage call fetches RawFileStorage for the session's key from
 * ClientSideFileStorageFactory and acts on mFileKey. endUpload moves the status to FILE_UPLOADED,
 * and only the public setStatus can set FILE_IN_STORAGE.
 */
package com.jalvinex.sf.soap44.webservices.filestorage;

import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.util.GuidGenerator;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.soap44.webservices.sfmain.WebServiceSession;

import java.io.IOException;

public class FileObject {

    ///////////////////////////////////////////////////////////////////////////
    // File status.
    ///////////////////////////////////////////////////////////////////////////

    public static final int FILE_IN_UPLOAD = 1;
    /**
     * endUpload leaves a finished chunked upload in FILE_UPLOADED, and
     * FileStorageAppSoap.uploadFile creates its objects directly in this state.
     */
    public static final int FILE_UPLOADED  = 2;
    public static final int FILE_IN_STORAGE = 3;


    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    private String mId = GuidGenerator.newGuid();
    /**
     * Holds one of the three FILE_ constants; the constructor sets it, and it changes only through
     * setStatus or endUpload.
     */
    private int mStatus;
    private GuidKey mFileKey;
    /**
     * Stays null until setObjectId is called; SimpleFileStorageAppSoap.read passes it to
     * getItemPath before any bytes are read.
     */
    private String mObjectId;
    /**
     * Stays null until set; the services pass it to checkPermission as the operation to check on
     * the item.
     */
    private Operation mViewOperation;

    ///////////////////////////////////////////////////////////////////////////
    // GETTERS / SETTERS
    ///////////////////////////////////////////////////////////////////////////

    public FileObject(GuidKey fileKey, int status) {
        mFileKey = fileKey;
        mStatus = status;
    }

    public String getId() {
        return mId;
    }

    public GuidKey getFileKey() {
        return mFileKey;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public Operation getViewOperation() {
        return mViewOperation;
    }

    public void setViewOperation(Operation viewOperation) {
        mViewOperation = viewOperation;
    }

    ///////////////////////////////////////////////////////////////////////////
    // API
    ///////////////////////////////////////////////////////////////////////////


    public void appendData(WebServiceSession session, byte[] data) throws IOException {
        // Appends are rejected once endUpload has run or when the file is already in storage;
        // every status failure reports only the file id.
        if(getStatus() != FILE_IN_UPLOAD) {
            throw new IOException("Invalid file id: " + getId());
        }

        // Storage is looked up on each call from the session key, so this object keeps only the
        // key, not a storage reference.
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        // Each call adds to the end of the temp file, so the order of write calls is the byte
        // order of the file.
        fileStorage.appendToTempFile(getFileKey(), data);
    }

    public void endUpload(WebServiceSession session) throws IOException {
        if(getStatus() != FILE_IN_UPLOAD) {
            throw new IOException("Invalid file id: " + getId());
        }
        // After this, appendData and endUpload both throw, so a second endUpload on the same
        // object fails.
        setStatus(FILE_UPLOADED);
    }

    public long getSize(WebServiceSession session) throws IOException {
        // A file that has only finished uploading (FILE_UPLOADED) fails this check until its
        // status is set to FILE_IN_STORAGE.
        if(getStatus() != FILE_IN_STORAGE) {
            throw new IOException("Invalid file id: " + getId());
        }

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        return fileStorage.getFileSize(getFileKey());
    }

    public byte[] readData(WebServiceSession session, int offset, int length) throws IOException {
        if(getStatus() != FILE_IN_STORAGE) {
            throw new IOException("Invalid file id: " + getId());
        }

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        // offset and length go to storage unchanged; this method adds no range checks of its own.
        return fileStorage.read(getFileKey(), offset, length);
    }


}
