/*
 * Adds an identity to EntityDO: a key, an integer version, the creator and last modifier with
 * their dates, and a type. equals first defers to EntityDO.equals and then compares the key, the
 * version and the four creator and modifier fields. hashCode uses the key alone whenever one is
 * set. Subclasses such as ProjectRequestDO extend equals and toString by calling up to these.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.util.Date;

/**
 * A data object with an identity: its key, version and who created and last changed it when.
 */
public class ObjectDO extends EntityDO {

    private static final long serialVersionUID = -2938475061938472214L;

    private ObjectKey mId;
    /**
     * A plain int, so an object whose version was never set holds 0.
     */
    private int mVersion;
    private String mCreatedBy;
    private Date mCreatedDate;
    private String mLastModifiedBy;
    private Date mLastModifiedDate;
    private ObjectType mType;

    public ObjectKey getId() {
        return mId;
    }

    public void setId(ObjectKey id) {
        mId = id;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    /** @return the username of the creator */
    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        mCreatedDate = createdDate;
    }

    /** @return the username of the last modifier */
    public String getLastModifiedBy() {
        return mLastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        mLastModifiedBy = lastModifiedBy;
    }

    public Date getLastModifiedDate() {
        return mLastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        mLastModifiedDate = lastModifiedDate;
    }

    /**
     * Subclasses of a fixed type return that type and refuse any other in setType.
     */
    public ObjectType getType() {
        return mType;
    }

    public void setType(ObjectType type) {
        mType = type;
    }

    public boolean equals(Object object) {
        // The cast below is reached only when EntityDO.equals returned true. The version is
        // compared by value as a primitive.
        if (!super.equals(object)) {
            return false;
        }
        ObjectDO otherDO = (ObjectDO) object;
        return DOUtil.compare(mId, otherDO.mId) && mVersion == otherDO.mVersion
                && DOUtil.compare(mCreatedBy, otherDO.mCreatedBy) && DOUtil.compare(mCreatedDate, otherDO.mCreatedDate)
                && DOUtil.compare(mLastModifiedBy, otherDO.mLastModifiedBy)
                && DOUtil.compare(mLastModifiedDate, otherDO.mLastModifiedDate);
    }

    public int hashCode() {
        // With a key set, two objects with the same key hash alike whatever their other fields.
        // Without a key the inherited hash applies, so assigning a key later changes the hash.
        return mId == null ? super.hashCode() : mId.hashCode();
    }

    public String toString() {
        // Carries no class name or brackets; subclasses such as ProjectRequestDO append it inside
        // their own brackets.
        return "id = " + mId + ", version = " + mVersion + ", createdBy = " + mCreatedBy + ", createdDate = "
                + mCreatedDate + ", lastModifiedBy = " + mLastModifiedBy + ", lastModifiedDate = " + mLastModifiedDate;
    }
}
