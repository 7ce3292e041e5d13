/*
 * Holds a guest's subscription data: an object key, an email address and a confirmed flag, on top
 * of what ObjectDO carries. equals and auditableChanges each take the parent's result and extend
 * it with these three fields. A new field therefore has to be added to both, and to toString,
 * before it is compared and audited. The object type is fixed: getType returns the guest
 * subscription type, and setType only checks its argument against it. key() turns the id's GUID
 * into a typed key.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.GuestMonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.GuestMonitoringSubscriptionType;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A subscription of someone without an account to the changes of an object.
 */
public class GuestMonitoringSubscriptionDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -1247751898836729046L;

    /**
     * Key of the watched object; it is audited as its GUID, not as the key object.
     */
    private ObjectKey mObjectKey;
    private String mEmail;
    private boolean mConfirmed;

    public ObjectKey getObjectKey() {
        return mObjectKey;
    }

    public void setObjectKey(ObjectKey objectKey) {
        mObjectKey = objectKey;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public boolean getConfirmed() {
        return mConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        mConfirmed = confirmed;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // Reached only after super.equals returned true; if the parent accepts an object of
        // another class, this cast throws ClassCastException.
        GuestMonitoringSubscriptionDO otherDO = (GuestMonitoringSubscriptionDO) object;
        return DOUtil.compare(mObjectKey, otherDO.mObjectKey)
                && DOUtil.compare(mEmail, otherDO.mEmail)
                && DOUtil.compare(mConfirmed, otherDO.mConfirmed);
    }

    public String toString() {
        return "[GuestMonitoringSubscriptionDO " + "objectKey = " + mObjectKey + ", "
                + "email = " + mEmail + ", "
                + "confirmed = " + mConfirmed
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        GuestMonitoringSubscriptionDO otherDO = (GuestMonitoringSubscriptionDO) object;
        // Starts from the parent's changes and appends one AuditChange per differing field, with
        // this object's value before the other's; for example, confirmed false here and true there
        // adds ("confirmed", BOOLEAN, "false", "true").
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mObjectKey, otherDO.mObjectKey)) {
            changes.add(new AuditChange("objectKey", AuditingPropertyType.lookup("ObjectKey"),
                    toGuid(mObjectKey), toGuid(otherDO.mObjectKey)));
        }
        if (!DOUtil.compare(mEmail, otherDO.mEmail)) {
            changes.add(new AuditChange("email", AuditingPropertyType.STRING, mEmail, otherDO.mEmail));
        }
        if (!DOUtil.compare(mConfirmed, otherDO.mConfirmed)) {
            changes.add(new AuditChange("confirmed", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mConfirmed), String.valueOf(otherDO.mConfirmed)));
        }
        return changes;
    }

    public ObjectType getType() {
        return GuestMonitoringSubscriptionType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Compares type strings rather than type objects; a null argument throws
        // NullPointerException here, and a match stores nothing because getType ignores any set
        // value.
        if (!objectType.getTypeString().equals(GuestMonitoringSubscriptionType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public GuestMonitoringSubscriptionKey key() {
        // A new key is built on each call; getId() must already be set, or getGuid is called on
        // null.
        return new GuestMonitoringSubscriptionKey(getId().getGuid());
    }
}
