/*
 * Data object for an adapter, carrying a name and an array of NamedValue parameter types on top of
 * the ObjectDO fields. Equality first defers to ObjectDO and then compares both fields through
 * DOUtil.compare. Audit comparison adds a name change to the changes the parent reports.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.NamedValue;

import java.io.Serializable;
import java.util.Collection;

/**
 * An adapter of an outside system and the parameters it takes.
 */
public class AdapterDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -822659322668418082L;

    private String mName;
    /**
     * The getter and setter pass this array reference as is, so a caller's changes to the array's
     * elements are seen by this object.
     */
    private NamedValue[] mAdapterParamTypes;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public NamedValue[] getAdapterParamTypes() {
        return mAdapterParamTypes;
    }

    public void setAdapterParamTypes(NamedValue[] adapterParamTypes) {
        mAdapterParamTypes = adapterParamTypes;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // This is reached only after ObjectDO.equals accepts the object; the two fields of this
        // class are then compared pair by pair.
        AdapterDO otherDO = (AdapterDO) object;
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mAdapterParamTypes, otherDO.mAdapterParamTypes);
    }

    public String toString() {
        return "[AdapterDO " + "name = " + mName + ", "
                + "adapterParamTypes = " + mAdapterParamTypes
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        AdapterDO otherDO = (AdapterDO) object;
        // Starts from the parent's change list and appends to it. A differing name adds one STRING
        // entry, with this object's name as the first value and the other's as the second.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        return changes;
    }
}
