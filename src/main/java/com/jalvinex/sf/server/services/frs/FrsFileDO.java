/*
 * Holds one file item with a description, status, file name, MIME type, size and a GUID content
 * key, on top of the ItemDO base. equals requires the superclass check to pass and then all six
 * fields to match through DOUtil.compare. auditableChanges takes the superclass change list and
 * appends one AuditChange per differing field, in field order, with this object's value first.
 * getType and setType tie the type to FrsFileType, and key turns the GUID of getId into an
 * FrsFileKey.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.FrsFileKey;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A file of a release.
 */
public class FrsFileDO extends ItemDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1700344998219731216L;

    private String mDescription;
    private String mStatus;
    private String mFilename;
    private String mMimeType;
    private long mSize;
    /**
     * The content key is compared like the other fields but is audited as a "GuidKey" property
     * through toGuid rather than as a string.
     */
    private GuidKey mContentKey;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public GuidKey getContentKey() {
        return mContentKey;
    }

    public void setContentKey(GuidKey contentKey) {
        mContentKey = contentKey;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // The cast depends on super.equals having rejected objects of other classes; if it did
        // not, a foreign object ends in ClassCastException.
        FrsFileDO otherDO = (FrsFileDO) object;
        return DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mStatus, otherDO.mStatus)
                && DOUtil.compare(mFilename, otherDO.mFilename)
                && DOUtil.compare(mMimeType, otherDO.mMimeType)
                && DOUtil.compare(mSize, otherDO.mSize)
                && DOUtil.compare(mContentKey, otherDO.mContentKey);
    }

    public String toString() {
        return "[FrsFileDO " + "description = " + mDescription + ", "
                + "status = " + mStatus + ", "
                + "filename = " + mFilename + ", "
                + "mimeType = " + mMimeType + ", "
                + "size = " + mSize + ", "
                + "contentKey = " + mContentKey
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        // The argument must be an FrsFileDO, or this cast throws ClassCastException before any
        // change is collected.
        FrsFileDO otherDO = (FrsFileDO) object;
        Collection changes = super.auditableChanges(otherDO);
        // A field that matches its counterpart adds nothing, so for two objects that differ only
        // in status the result is the superclass changes plus one "status" entry.
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mStatus, otherDO.mStatus)) {
            changes.add(new AuditChange("status", AuditingPropertyType.STRING, mStatus, otherDO.mStatus));
        }
        if (!DOUtil.compare(mFilename, otherDO.mFilename)) {
            changes.add(new AuditChange("filename", AuditingPropertyType.STRING,
                    mFilename, otherDO.mFilename));
        }
        if (!DOUtil.compare(mMimeType, otherDO.mMimeType)) {
            changes.add(new AuditChange("mimeType", AuditingPropertyType.STRING,
                    mMimeType, otherDO.mMimeType));
        }
        if (!DOUtil.compare(mSize, otherDO.mSize)) {
            // Sizes are audited as strings under the LONG property type, so sizes 10 and 12 give
            // "10" and "12".
            changes.add(new AuditChange("size", AuditingPropertyType.LONG,
                    String.valueOf(mSize), String.valueOf(otherDO.mSize)));
        }
        if (!DOUtil.compare(mContentKey, otherDO.mContentKey)) {
            changes.add(new AuditChange("contentKey", AuditingPropertyType.lookup("GuidKey"),
                    toGuid(mContentKey), toGuid(otherDO.mContentKey)));
        }
        return changes;
    }

    public ObjectType getType() {
        return FrsFileType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // A null argument throws NullPointerException. A matching type leaves the object as it
        // was, since there is no field to set.
        if (!objectType.getTypeString().equals(FrsFileType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public FrsFileKey key() {
        return new FrsFileKey(getId().getGuid());
    }
}
