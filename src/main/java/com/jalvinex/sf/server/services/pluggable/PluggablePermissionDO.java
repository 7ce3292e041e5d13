/*
 * Holds three strings for one permission of an integrated application on top of the ObjectDO base:
 * the permission, dapMappedTo and plug_id. equals and auditableChanges both start from the base
 * class result and then compare the same three fields with DOUtil.compare, so a field added here
 * belongs in both methods and in toString. The object type is fixed to PluggablePermissionType,
 * and key() wraps the guid of the base id.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PluggablePermissionKey;
import com.jalvinex.sf.server.types.PluggablePermissionType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A permission of an integrated application and the permission it maps to.
 */
public class PluggablePermissionDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 180475928931711031L;

    private String mPermission;
    private String mDapMappedTo;
    private String mPlug_id;

    public String getPermission() {
        return mPermission;
    }

    public void setPermission(String permission) {
        mPermission = permission;
    }

    public String getDapMappedTo() {
        return mDapMappedTo;
    }

    public void setDapMappedTo(String dapMappedTo) {
        mDapMappedTo = dapMappedTo;
    }

    public String getPlug_id() {
        return mPlug_id;
    }

    public void setPlug_id(String plug_id) {
        mPlug_id = plug_id;
    }

    /**
     * Returns false at once when the base comparison fails; only after it succeeds is the argument
     * cast and the three fields compared.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        PluggablePermissionDO otherDO = (PluggablePermissionDO) object;
        return DOUtil.compare(mPermission, otherDO.mPermission)
                && DOUtil.compare(mDapMappedTo, otherDO.mDapMappedTo)
                && DOUtil.compare(mPlug_id, otherDO.mPlug_id);
    }

    public String toString() {
        return "[PluggablePermissionDO " + "permission = " + mPermission + ", "
                + "dapMappedTo = " + mDapMappedTo + ", "
                + "plug_id = " + mPlug_id
                + ", " + super.toString() + "]";
    }

    /**
     * Collects the base class's changes and adds one STRING AuditChange for each differing field,
     * passing this object's value first and the other object's value second; with no differences
     * the base collection is returned with nothing added.
     */
    public Collection auditableChanges(EntityDO object) {
        PluggablePermissionDO otherDO = (PluggablePermissionDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mPermission, otherDO.mPermission)) {
            changes.add(new AuditChange("permission", AuditingPropertyType.STRING,
                    mPermission, otherDO.mPermission));
        }
        if (!DOUtil.compare(mDapMappedTo, otherDO.mDapMappedTo)) {
            changes.add(new AuditChange("dapMappedTo", AuditingPropertyType.STRING,
                    mDapMappedTo, otherDO.mDapMappedTo));
        }
        if (!DOUtil.compare(mPlug_id, otherDO.mPlug_id)) {
            changes.add(new AuditChange("plug_id", AuditingPropertyType.STRING, mPlug_id, otherDO.mPlug_id));
        }
        return changes;
    }

    public ObjectType getType() {
        return PluggablePermissionType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type string is compared, so any ObjectType with the same string is accepted;
        // nothing is stored because getType always returns the fixed type, and a null argument
        // fails with NullPointerException.
        if (!objectType.getTypeString().equals(PluggablePermissionType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public PluggablePermissionKey key() {
        return new PluggablePermissionKey(getId().getGuid());
    }
}
