/*
 * Holds the ids, name, type, size and creator of one attachment's file as a plain serializable
 * bean: each setter stores its argument as given, with no checks, and each getter returns the
 * stored value.
 */
package com.galroto.ctf.dataobject.attachment;

import java.io.Serializable;

/**
 * An attachment of an object and its file.
 */
public class AttachmentData implements Serializable {

    /**
     * Java serialization compares this value on reading, so changing it makes earlier serialized
     * copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String mAttachmentId;
    private String mFileId;
    private String mRawFileId;
    private String mFileName;
    private String mMimeType;
    /**
     * Unset, the size reads as 0, not null, so a zero-byte file and a never-set size look the
     * same.
     */
    private long mFileSize;
    private String mCreatedByUsername;

    public String getAttachmentId() { return mAttachmentId; }
    public void setAttachmentId(String attachmentId) { mAttachmentId = attachmentId; }
    public String getFileId() { return mFileId; }
    public void setFileId(String fileId) { mFileId = fileId; }
    public String getRawFileId() { return mRawFileId; }
    public void setRawFileId(String rawFileId) { mRawFileId = rawFileId; }
    public String getFileName() { return mFileName; }
    public void setFileName(String fileName) { mFileName = fileName; }
    public String getMimeType() { return mMimeType; }
    public void setMimeType(String mimeType) { mMimeType = mimeType; }
    public long getFileSize() { return mFileSize; }
    public void setFileSize(long fileSize) { mFileSize = fileSize; }
    public String getCreatedByUsername() { return mCreatedByUsername; }
    public void setCreatedByUsername(String createdByUsername) { mCreatedByUsername = createdByUsername; }
}
