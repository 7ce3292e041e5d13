/*
 * Holds the data of one stored file: a GUID key for its raw content, a name, a MIME type and a
 * size, on top of the ObjectDO base. equals and auditableChanges both build on the superclass
 * result and then look at these four fields. auditableChanges casts its argument, so it expects
 * two objects of this class. getType returns StoredFileType, setType accepts only a type with the
 * same type string, and key wraps the GUID of getId in a StoredFileKey.
 */
package com.jalvinex.sf.server.services.filestorage;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.StoredFileType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A file kept in the file storage: its raw content key, name, type and size.
 */
public class StoredFileDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1870443625297555006L;

    private GuidKey mRawFileId;
    private String mFileName;
    private String mMimeType;
    private long mFileSize;

    public GuidKey getRawFileId() {
        return mRawFileId;
    }

    public void setRawFileId(GuidKey rawFileId) {
        mRawFileId = rawFileId;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // This line runs only after super.equals returned true; if that ever accepts an object of
        // another class, this cast throws ClassCastException instead of returning false.
        StoredFileDO otherDO = (StoredFileDO) object;
        // The long size also goes through DOUtil.compare, boxed to a Long, and all four fields
        // must match for a true result.
        return DOUtil.compare(mRawFileId, otherDO.mRawFileId)
                && DOUtil.compare(mFileName, otherDO.mFileName)
                && DOUtil.compare(mMimeType, otherDO.mMimeType)
                && DOUtil.compare(mFileSize, otherDO.mFileSize);
    }

    public String toString() {
        return "[StoredFileDO " + "rawFileId = " + mRawFileId + ", "
                + "fileName = " + mFileName + ", "
                + "mimeType = " + mMimeType + ", "
                + "fileSize = " + mFileSize
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        StoredFileDO otherDO = (StoredFileDO) object;
        // The superclass changes come first and this method appends to that same collection, so
        // base-field changes come before the four fields here.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mRawFileId, otherDO.mRawFileId)) {
            // Keys are reported through toGuid under the "GuidKey" property type, looked up by
            // name, with this object's value passed before the other object's.
            changes.add(new AuditChange("rawFileId", AuditingPropertyType.lookup("GuidKey"),
                    toGuid(mRawFileId), toGuid(otherDO.mRawFileId)));
        }
        if (!DOUtil.compare(mFileName, otherDO.mFileName)) {
            changes.add(new AuditChange("fileName", AuditingPropertyType.STRING,
                    mFileName, otherDO.mFileName));
        }
        if (!DOUtil.compare(mMimeType, otherDO.mMimeType)) {
            changes.add(new AuditChange("mimeType", AuditingPropertyType.STRING,
                    mMimeType, otherDO.mMimeType));
        }
        if (!DOUtil.compare(mFileSize, otherDO.mFileSize)) {
            // Sizes are turned into strings, so sizes 1024 and 2048 give a "fileSize" change with
            // "1024" and "2048".
            changes.add(new AuditChange("fileSize", AuditingPropertyType.LONG,
                    String.valueOf(mFileSize), String.valueOf(otherDO.mFileSize)));
        }
        return changes;
    }

    public ObjectType getType() {
        return StoredFileType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Type strings are compared, not ObjectType instances. A matching type changes nothing,
        // because getType returns a fixed value, and a null argument throws NullPointerException.
        if (!objectType.getTypeString().equals(StoredFileType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public StoredFileKey key() {
        return new StoredFileKey(getId().getGuid());
    }

    /**
     * For an int argument Java picks this overload, which widens the value and stores it through
     * the long setter, so 500 becomes 500L.
     */
    public void setFileSize(int fileSize) {
        setFileSize((long) fileSize);
    }
}
