/*
 * Holds one option of a configuration parameter as a name and a value. Unlike the other data
 * objects in this package it extends EntityDO directly, so it has no object type and no key of its
 * own. equals and auditableChanges build on the superclass and add checks for the two strings.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;

import java.io.Serializable;
import java.util.Collection;

/**
 * A choice offered by a configuration parameter.
 */
public class PluggableComponentParameterValueDO extends EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -864246564164251396L;

    private String mName;
    private String mValue;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // The cast runs only after super.equals has accepted the object.
        PluggableComponentParameterValueDO otherDO = (PluggableComponentParameterValueDO) object;
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mValue, otherDO.mValue);
    }

    public String toString() {
        return "[PluggableComponentParameterValueDO " + "name = " + mName + ", "
                + "value = " + mValue
                + ", " + super.toString() + "]";
    }

    /**
     * Example: a value changed from "a" here to "b" in the other object adds ("value", STRING,
     * "a", "b") after the superclass's changes.
     */
    public Collection auditableChanges(EntityDO object) {
        PluggableComponentParameterValueDO otherDO = (PluggableComponentParameterValueDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        if (!DOUtil.compare(mValue, otherDO.mValue)) {
            changes.add(new AuditChange("value", AuditingPropertyType.STRING, mValue, otherDO.mValue));
        }
        return changes;
    }
}
