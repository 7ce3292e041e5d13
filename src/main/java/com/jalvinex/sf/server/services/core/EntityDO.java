package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.SfKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Root of all data objects. Subclasses add their fields to clone, equals, toString and
 * auditableChanges and call these methods first.
 */
public class EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 2317707563513474592L;

    /**
     * @see Object#clone
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * An entity has no fields of its own, so two entities of the same class are equal here.
     */
    public boolean equals(Object object) {
        return object != null && getClass() == object.getClass();
    }

    public int hashCode() {
        return getClass().getName().hashCode();
    }

    public String toString() {
        return "[" + getClass().getName() + "]";
    }

    /**
     * Lists the changes of the audited fields between this object and another of the same class.
     *
     * @param object the object holding the new values
     * @return a modifiable collection of AuditChange; empty at this level
     */
    public Collection auditableChanges(EntityDO object) {
        return new ArrayList();
    }

    /**
     * Null-safe equality of two field values, for subclasses comparing fields.
     */
    protected static boolean compare(Object one, Object two) {
        return DOUtil.compare(one, two);
    }

    /**
     * @return the guid of the key, or null for no key; the form a key takes in an AuditChange
     */
    protected static String toGuid(SfKey key) {
        return key == null ? null : key.getGuid();
    }
}
