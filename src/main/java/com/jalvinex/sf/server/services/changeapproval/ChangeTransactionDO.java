/*
 * Carries an object key and a status string as a data object whose type is fixed to
 * ChangeTransactionType. equals, toString and auditableChanges each run the parent's version first
 * and then add these two fields, so comparison, display and auditing all cover the same fields.
 * auditableChanges reports each differing field as an AuditChange and records keys by their guids.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ChangeTransactionKey;
import com.jalvinex.sf.server.types.ChangeTransactionType;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A set of changes that waits for approval.
 */
public class ChangeTransactionDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1126462444933737729L;

    private ObjectKey mObjectId;
    private String mStatus;

    public ObjectKey getObjectId() {
        return mObjectId;
    }

    public void setObjectId(ObjectKey objectId) {
        mObjectId = objectId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        ChangeTransactionDO otherDO = (ChangeTransactionDO) object;
        // Reached only when the parent's equality holds; the cast relies on that check having
        // accepted object.
        return DOUtil.compare(mObjectId, otherDO.mObjectId)
                && DOUtil.compare(mStatus, otherDO.mStatus);
    }

    public String toString() {
        return "[ChangeTransactionDO " + "objectId = " + mObjectId + ", "
                + "status = " + mStatus
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        // The argument holds the new values; anything other than a ChangeTransactionDO fails this
        // cast with ClassCastException.
        ChangeTransactionDO otherDO = (ChangeTransactionDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mObjectId, otherDO.mObjectId)) {
            // Keys are logged by guid through toGuid, so changing objectId from null to a key
            // records an old value of null and the key's guid as the new value.
            changes.add(new AuditChange("objectId", AuditingPropertyType.lookup("ObjectKey"),
                    toGuid(mObjectId), toGuid(otherDO.mObjectId)));
        }
        if (!DOUtil.compare(mStatus, otherDO.mStatus)) {
            changes.add(new AuditChange("status", AuditingPropertyType.STRING, mStatus, otherDO.mStatus));
        }
        return changes;
    }

    public ObjectType getType() {
        return ChangeTransactionType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Types are matched by their type strings rather than by identity. A matching type changes
        // nothing, since getType always returns ChangeTransactionType's type.
        if (!objectType.getTypeString().equals(ChangeTransactionType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public ChangeTransactionKey key() {
        // Each call builds a new typed key from the guid of the inherited id.
        return new ChangeTransactionKey(getId().getGuid());
    }
}
