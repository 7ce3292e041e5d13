/*
 * Tracks one file a SOAP session works with: its storage key, a status that gates which operations
 * are allowed, and, for stored files, the owning object id and view operation. Upload chunks are
 * appended to a temp file while the status is FILE_IN_UPLOAD, and endUpload then moves the status
 * to FILE_UPLOADED. Size and chunk reads work only on files in storage. Each read or write opens
 * the raw file storage for the given session's key.
 */
package com.galroto.ce.soap50.webservices.filestorage;

import com.galroto.ce.soap50.webservices.cemain.WebServiceSession;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.util.GuidGenerator;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.GuidKey;

import java.io.IOException;

public class FileObject {
   
    /**
     * A fresh guid per instance, separate from the storage key. FileStorageAppSoap uses it as the
     * session attribute name and returns it to the client.
     */
    private String mId = GuidGenerator.newGuid();
    private int mStatus;
    private GuidKey mFileKey;
    private String mObjectId;
    private Operation mViewOperation;

    /**
     * These are the status values the methods below check. WebServiceSession builds a FileObject
     * with status 0 for a user lacking view permission; none of these checks accept 0, so every
     * data method on that object throws IOException.
     */
    public static final int FILE_IN_UPLOAD = 1;
    public static final int FILE_UPLOADED = 2;
    public static final int FILE_IN_STORAGE = 3;
    
    
    /**
     * fileKey may be null, as in that status 0 case.
     */
    public FileObject(GuidKey fileKey, int status) {
        mFileKey = fileKey;
        mStatus = status;        
    }
    
    
    /**
     * @return the mId
     */
    public String getId() {
        return mId;
    }


    /**
     * @return the mFileKey
     */
    public GuidKey getFileKey() {
        return mFileKey;
    }


    public int getStatus() {
        return mStatus;
    }


    /**
     * @param pStatus the mStatus to set
     */
    public void setStatus(int pStatus) {
        mStatus = pStatus;
    }


    /**
     * @return the mObjectId
     */
    public String getObjectId() {
        return mObjectId;
    }


    /**
     * @param pObjectId the mObjectId to set
     */
    public void setObjectId(String pObjectId) {
        mObjectId = pObjectId;
    }


    /**
     * @return the mViewOperation
     */
    public Operation getViewOperation() {
        return mViewOperation;
    }


    /**
     * @param pViewOperation the mViewOperation to set
     */
    public void setViewOperation(Operation pViewOperation) {
        mViewOperation = pViewOperation;
    }

    
    /**
     * Allowed only in upload status. Each call adds pData after whatever earlier calls already
     * appended under the same key.
     */
    public void appendData(WebServiceSession pSession, byte[] pData) throws IOException {
        if (getStatus() != FILE_IN_UPLOAD) {
            throw new IOException("Invalid file id: " + getId());
        }
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(pSession.getSessionKey());
        fileStorage.appendToTempFile(getFileKey(), pData);
    }
    
    
    /**
     * Succeeds only once: after the status moves to FILE_UPLOADED, a second call fails the check
     * and throws.
     */
    public void endUpload(WebServiceSession pSession) throws IOException {
        if (getStatus() != FILE_IN_UPLOAD) {
            throw new IOException("Invalid file id: " + getId());
        }
        setStatus(FILE_UPLOADED);
    }

    
    public long getSize(WebServiceSession pSession) throws IOException {
        if (getStatus() != FILE_IN_STORAGE) {
            throw new IOException("Invalid file id: " + getId());
        }
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(pSession.getSessionKey());
        return fileStorage.getFileSize(getFileKey());
    }
    
    
    /**
     * pOffset and pChunkSize are passed straight to the storage read, with no bounds checked here.
     */
    public byte[] readData(WebServiceSession pSession, int pOffset, int pChunkSize) throws IOException {
        if (getStatus() != FILE_IN_STORAGE) {
            throw new IOException("Invalid file id: " + getId());
        }
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(pSession.getSessionKey());
        return fileStorage.read(getFileKey(), pOffset, pChunkSize);
    }
}
