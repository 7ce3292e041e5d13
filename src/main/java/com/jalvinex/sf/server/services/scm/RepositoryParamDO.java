/*
 * Holds one repository parameter: its key plus a parameter name and value stored as strings. clone
 * copies the three fields onto the parent's clone. equals requires the exact same class, parent
 * equality and matching fields, each compared through DOUtil.compare. auditableChanges diffs this
 * object against another instance and appends one AuditChange per differing field to the parent's
 * change list.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.RepositoryParamKey;
import com.jalvinex.sf.server.types.SfTypeHelper;

import java.io.Serializable;
import java.util.Collection;

public class RepositoryParamDO extends com.jalvinex.sf.server.services.core.EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -6388399202473803430L;

    private RepositoryParamKey key;
    private String paramKey;
    private String paramValue;

    /**
     * setKey(getKey()) copies the reference, so the clone shares the same key object as the
     * original.
     */
    public Object clone() throws CloneNotSupportedException {
        RepositoryParamDO clone = (RepositoryParamDO) super.clone();

        clone.setKey(this.getKey());
        clone.setParamKey(this.getParamKey());
        clone.setParamValue(this.getParamValue());

        return clone;
    }

    public RepositoryParamKey getKey() {
        return key;
    }

    public void setKey(RepositoryParamKey key) {
        this.key = key;
    }

    private boolean compareKey(RepositoryParamDO otherDO) {
        return DOUtil.compare(this.getKey(), otherDO.getKey());
    }

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    private boolean compareParamKey(RepositoryParamDO otherDO) {
        return DOUtil.compare(this.getParamKey(), otherDO.getParamKey());
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    private boolean compareParamValue(RepositoryParamDO otherDO) {
        return DOUtil.compare(this.getParamValue(), otherDO.getParamValue());
    }

    /**
     * The exact-class check means an instance of a subclass is never equal to a plain
     * RepositoryParamDO. All four conditions must hold.
     */
    public boolean equals(Object object) {
        if (object == null) { return false; }
        if (this.getClass() != object.getClass()) { return false; }

        RepositoryParamDO otherDO = (RepositoryParamDO) object;

        if (super.equals(otherDO) && this.compareKey(otherDO) && this.compareParamKey(otherDO) &&
            this.compareParamValue(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the parent's hash is used, so objects that differ only in the three fields here share a
     * hash code.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Produces text like "[RepositoryParamDO key = k, paramKey = p, paramValue = v, " followed by
     * the parent's toString and "]".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[RepositoryParamDO ");

        buffer.append("key = " + key + ", ");
        buffer.append("paramKey = " + paramKey + ", ");
        buffer.append("paramValue = " + paramValue + ", ");
        buffer.append(super.toString() + "]");

        return buffer.toString();
    }

    /**
     * The argument must be a RepositoryParamDO, or the cast throws ClassCastException. Values read
     * from this object are recorded as old and values from the argument as new. Changes start from
     * the parent's collection and are appended to it.
     */
    public Collection auditableChanges(EntityDO object) {
        RepositoryParamDO otherDO = (RepositoryParamDO)object;
        Collection changes = super.auditableChanges(otherDO);

        AuditingPropertyType propertyType;
        String oldValue;
        String newValue;
        boolean changeAdded;

        if (!this.compareKey(otherDO)) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;
            // The key is turned into text by SfTypeHelper, using the name of the property type
            // looked up as "RepositoryParamKey".
            propertyType = AuditingPropertyType.lookup("RepositoryParamKey");
            oldValue = SfTypeHelper.convertToString(propertyType.toString(), this.getKey());
            newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getKey());
            // changeAdded was set to false just above, so the change is recorded whenever the keys
            // differ.
            if (!changeAdded) {
                changes.add(new AuditChange("key", propertyType, oldValue, newValue));
            }
        }

        if (!this.compareParamKey(otherDO)) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;
            // Plain strings are recorded as they are, with the STRING property type.
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getParamKey();
            newValue = otherDO.getParamKey();
            if (!changeAdded) {
                changes.add(new AuditChange("paramKey", propertyType, oldValue, newValue));
            }
        }

        if (!this.compareParamValue(otherDO)) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getParamValue();
            newValue = otherDO.getParamValue();
            if (!changeAdded) {
                changes.add(new AuditChange("paramValue", propertyType, oldValue, newValue));
            }
        }

        return changes;
    }

}
