package com.jalvinex.sf.soap43.webservices.filestorage;

import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.util.GuidGenerator;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.soap43.webservices.sfmain.WebServiceSession;

import java.io.IOException;

/**
 * A generic file container for the file storage web services. File can either be
 * uploaded or downloaded.
 */
public class FileObject {
    /** ID for the file */
    private String mId = GuidGenerator.newGuid();
    /** Status of the file */
    private int mStatus;
    /** File key */
    private GuidKey mFileKey;
    /** Object id */
    private String mObjectId;
    /** View operation */
    private Operation mViewOperation;
    /** File is being uploaded */
    public static final int FILE_IN_UPLOAD = 1;
    /** File has been uploaded */
    public static final int FILE_UPLOADED = 2;
    /** File is ready to be downloaded */
    public static final int FILE_IN_STORAGE = 3;

    /**
     * The id is generated per instance, not derived from the key, and callers store the object in
     * the session under getId(). Status should be one of the three FILE_ constants, but it is not
     * checked.
     */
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

    /**
     * Accepts any value. Only endUpload checks the current state before changing it.
     */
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

    /**
     * Allowed only in FILE_IN_UPLOAD. Each call appends to the temp file, so chunks must arrive in
     * order.
     */
    public void appendData(WebServiceSession session, byte[] data) throws IOException {
        // Fail if the file is not in the right state
        if (getStatus() != FileObject.FILE_IN_UPLOAD) {
            throw new IOException("Invalid file id: " + getId());
        }

        // Storage is looked up on each call from the session key, so this object holds only the
        // file key.
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        fileStorage.appendToTempFile(getFileKey(), data);
    }

    /**
     * Moves FILE_IN_UPLOAD to FILE_UPLOADED. A second call fails because the status no longer
     * matches.
     */
    public void endUpload(WebServiceSession session) throws IOException {
        // Fail if the file is not in the right state
        if (getStatus() != FileObject.FILE_IN_UPLOAD) {
            throw new IOException("Invalid file id: " + getId());
        }

        setStatus(FileObject.FILE_UPLOADED);
    }

    /**
     * Only for FILE_IN_STORAGE. A file in FILE_UPLOADED is rejected here as well.
     */
    public long getSize(WebServiceSession session) throws IOException {
        // Fail if the file is not in the right state
        if (getStatus() != FileObject.FILE_IN_STORAGE) {
            throw new IOException("Invalid file id: " + getId());
        }

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        return fileStorage.getFileSize(getFileKey());
    }

    /**
     * Same state rule as getSize. Offset and length go to storage unchanged, so reading in
     * 1000-byte blocks uses offsets 0, 1000, 2000.
     */
    public byte[] readData(WebServiceSession session, int offset, int length) throws IOException {
        // Fail if the file is not in the right state
        if (getStatus() != FileObject.FILE_IN_STORAGE) {
            throw new IOException("Invalid file id: " + getId());
        }

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        return fileStorage.read(getFileKey(), offset, length);
    }
}
