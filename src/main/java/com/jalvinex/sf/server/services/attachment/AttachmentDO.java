/*
 * Data object for a file attached to another object: the owning object, the stored and raw file
 * ids, the name, the MIME type and the size. equals and auditableChanges extend the superclass
 * versions field by field, the first for identity and the second to list differences as
 * AuditChange entries. The object type is fixed to the attachment type, and key rebuilds an
 * AttachmentKey from the guid of getId.
 */
package com.jalvinex.sf.server.services.attachment;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.AttachmentType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.StoredFileKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * A file attached to an object.
 */
public class AttachmentDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -580428035922673131L;

    private ObjectKey mObjectId;
    private StoredFileKey mStoredFileId;
    private GuidKey mRawFileId;
    private String mFileName;
    private String mMimeType;
    private long mFileSize;

    public ObjectKey getObjectId() {
        return mObjectId;
    }

    public void setObjectId(ObjectKey objectId) {
        mObjectId = objectId;
    }

    public StoredFileKey getStoredFileId() {
        return mStoredFileId;
    }

    public void setStoredFileId(StoredFileKey storedFileId) {
        mStoredFileId = storedFileId;
    }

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
        // The superclass check comes first, and the cast below runs only when it passes.
        if (!super.equals(object)) {
            return false;
        }
        AttachmentDO otherDO = (AttachmentDO) object;
        return DOUtil.compare(mObjectId, otherDO.mObjectId)
                && DOUtil.compare(mStoredFileId, otherDO.mStoredFileId)
                && DOUtil.compare(mRawFileId, otherDO.mRawFileId)
                && DOUtil.compare(mFileName, otherDO.mFileName)
                && DOUtil.compare(mMimeType, otherDO.mMimeType)
                && DOUtil.compare(mFileSize, otherDO.mFileSize);
    }

    public String toString() {
        return "[AttachmentDO " + "objectId = " + mObjectId + ", "
                + "storedFileId = " + mStoredFileId + ", "
                + "rawFileId = " + mRawFileId + ", "
                + "fileName = " + mFileName + ", "
                + "mimeType = " + mMimeType + ", "
                + "fileSize = " + mFileSize
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        AttachmentDO otherDO = (AttachmentDO) object;
        // Starts from the changes the superclass finds and appends one entry for each field of
        // this class that differs. Each entry holds the property name, its auditing type and the
        // two values, with this object's value first.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mObjectId, otherDO.mObjectId)) {
            // Key fields go through toGuid and take their auditing type by looking up the key's
            // type name. The string fields use STRING directly.
            changes.add(new AuditChange("objectId", AuditingPropertyType.lookup("ObjectKey"),
                    toGuid(mObjectId), toGuid(otherDO.mObjectId)));
        }
        if (!DOUtil.compare(mStoredFileId, otherDO.mStoredFileId)) {
            changes.add(new AuditChange("storedFileId", AuditingPropertyType.lookup("StoredFileKey"),
                    toGuid(mStoredFileId), toGuid(otherDO.mStoredFileId)));
        }
        if (!DOUtil.compare(mRawFileId, otherDO.mRawFileId)) {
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
            // The size is written as text; for example, 2048 and 4096 become "2048" and "4096".
            changes.add(new AuditChange("fileSize", AuditingPropertyType.LONG,
                    String.valueOf(mFileSize), String.valueOf(otherDO.mFileSize)));
        }
        return changes;
    }

    public ObjectType getType() {
        // Always returns the attachment type; setType never changes it.
        return AttachmentType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Types are matched by their type strings. An equal string is accepted and nothing is
        // stored; any other throws SfSystemException, and a null argument throws
        // NullPointerException.
        if (!objectType.getTypeString().equals(AttachmentType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public AttachmentKey key() {
        // The key reuses the guid of getId, so a null id makes this throw NullPointerException.
        return new AttachmentKey(getId().getGuid());
    }
}
