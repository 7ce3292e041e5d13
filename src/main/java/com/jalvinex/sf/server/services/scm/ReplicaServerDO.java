/*
 * Holds the state of one replica server as a serializable data object built on ItemDO: name,
 * description, host name, the managing user's username and full name, a key to its master external
 * system, and approved and pending flags. equals and auditableChanges both go to the parent first
 * and then compare each own field with DOUtil.compare, so the inherited state is checked or listed
 * before these fields. auditableChanges turns each differing field into an AuditChange carrying a
 * property name, an auditing type and the two values as strings or guids. The object's type is
 * fixed to ReplicaServerType, and key() wraps the inherited id's guid in a ReplicaServerKey.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.ReplicaServerType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A replica server of an SCM system.
 */
public class ReplicaServerDO extends ItemDO implements Cloneable, Serializable {

    /**
     * Fixed serial version; a stream written with a different value cannot be read back into this
     * class.
     */
    private static final long serialVersionUID = 297623216144213030L;

    private String mName;
    private String mDescription;
    private String mHostname;
    private String mManagedByUsername;
    private String mManagedByFullName;
    /**
     * Key of the master external system; it is audited through toGuid rather than as plain text.
     */
    private ExternalSystemKey mMasterSystemId;
    /**
     * The approval and pending flags are independent booleans; nothing in this class ties one to
     * the other.
     */
    private boolean mApproved;
    private boolean mPending;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getHostname() {
        return mHostname;
    }

    public void setHostname(String hostname) {
        mHostname = hostname;
    }

    public String getManagedByUsername() {
        return mManagedByUsername;
    }

    public void setManagedByUsername(String managedByUsername) {
        mManagedByUsername = managedByUsername;
    }

    public String getManagedByFullName() {
        return mManagedByFullName;
    }

    public void setManagedByFullName(String managedByFullName) {
        mManagedByFullName = managedByFullName;
    }

    public ExternalSystemKey getMasterSystemId() {
        return mMasterSystemId;
    }

    public void setMasterSystemId(ExternalSystemKey masterSystemId) {
        mMasterSystemId = masterSystemId;
    }

    public boolean getApproved() {
        return mApproved;
    }

    public void setApproved(boolean approved) {
        mApproved = approved;
    }

    public boolean getPending() {
        return mPending;
    }

    public void setPending(boolean pending) {
        mPending = pending;
    }

    /**
     * Own fields are compared only after the parent's equals has accepted the object, and all
     * eight of them, the two booleans included, go through DOUtil.compare.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        ReplicaServerDO otherDO = (ReplicaServerDO) object;
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mHostname, otherDO.mHostname)
                && DOUtil.compare(mManagedByUsername, otherDO.mManagedByUsername)
                && DOUtil.compare(mManagedByFullName, otherDO.mManagedByFullName)
                && DOUtil.compare(mMasterSystemId, otherDO.mMasterSystemId)
                && DOUtil.compare(mApproved, otherDO.mApproved)
                && DOUtil.compare(mPending, otherDO.mPending);
    }

    /**
     * Lists the own fields first and the parent's toString last, all inside one bracket pair; null
     * fields print as null.
     */
    public String toString() {
        return "[ReplicaServerDO " + "name = " + mName + ", "
                + "description = " + mDescription + ", "
                + "hostname = " + mHostname + ", "
                + "managedByUsername = " + mManagedByUsername + ", "
                + "managedByFullName = " + mManagedByFullName + ", "
                + "masterSystemId = " + mMasterSystemId + ", "
                + "approved = " + mApproved + ", "
                + "pending = " + mPending
                + ", " + super.toString() + "]";
    }

    /**
     * Starts from the parent's list of changes and appends one AuditChange per own field that
     * differs, in a fixed order, passing this object's value before the other's. Example: with
     * mApproved false here and true on the other object, the entry is ("approved", BOOLEAN,
     * "false", "true").
     */
    public Collection auditableChanges(EntityDO object) {
        // The argument must be a ReplicaServerDO, or this cast throws ClassCastException.
        ReplicaServerDO otherDO = (ReplicaServerDO) object;
        // The collection returned by the parent is added to and then returned, so it must accept
        // additions.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mHostname, otherDO.mHostname)) {
            changes.add(new AuditChange("hostname", AuditingPropertyType.STRING,
                    mHostname, otherDO.mHostname));
        }
        if (!DOUtil.compare(mManagedByUsername, otherDO.mManagedByUsername)) {
            changes.add(new AuditChange("managedByUsername", AuditingPropertyType.STRING,
                    mManagedByUsername, otherDO.mManagedByUsername));
        }
        // Both keys pass through toGuid, and the property type is looked up by the name
        // ExternalSystemKey.
        if (!DOUtil.compare(mMasterSystemId, otherDO.mMasterSystemId)) {
            changes.add(new AuditChange("masterSystemId", AuditingPropertyType.lookup("ExternalSystemKey"),
                    toGuid(mMasterSystemId), toGuid(otherDO.mMasterSystemId)));
        }
        // Booleans are recorded as the text "true" or "false" via String.valueOf.
        if (!DOUtil.compare(mApproved, otherDO.mApproved)) {
            changes.add(new AuditChange("approved", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mApproved), String.valueOf(otherDO.mApproved)));
        }
        if (!DOUtil.compare(mPending, otherDO.mPending)) {
            changes.add(new AuditChange("pending", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mPending), String.valueOf(otherDO.mPending)));
        }
        return changes;
    }

    /**
     * Always returns the same type, whatever is passed to setType.
     */
    public ObjectType getType() {
        return ReplicaServerType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Compares type strings, not objects; a matching type is accepted without changing
        // anything, and a null argument throws NullPointerException on getTypeString.
        if (!objectType.getTypeString().equals(ReplicaServerType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * A new key is built from the inherited id's guid on every call.
     */
    public ReplicaServerKey key() {
        return new ReplicaServerKey(getId().getGuid());
    }
}
