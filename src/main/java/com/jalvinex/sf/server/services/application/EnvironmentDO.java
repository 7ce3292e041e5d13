/*
 * Holds one environment record: its type id, title, description, environment id, project id and
 * display order. clone, equals, auditableChanges and toString first defer to the superclass and
 * then handle these fields, so they depend on superclass state as well as on the fields here.
 * equals and auditableChanges both use the private compare helpers, which delegate to
 * DOUtil.compare. projectId is copied and printed but is not part of equals or the audit trail.
 * The object type is fixed to the environment type, and key() builds an EnvironmentKey from the
 * guid of the inherited id.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.EnvironmentKey;
import com.jalvinex.sf.server.types.EnvironmentType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

public class EnvironmentDO extends ObjectDO implements Cloneable, Serializable {

    private String environmentTypeId;
    private String title;
    private String description;
    private String environmentId;
    private String projectId;
    private int displayOrder;

    /**
     * Make a shallow copy of this object. All fields in this object are assigned to the new object. The new object is
     * not a deep copy of this object.
     * @return the copied object
     * @throws java.lang.CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() already copies every field, so the setter calls below reassign the same
        // references. The copy shares the String values, which is harmless because Strings are
        // immutable.
        EnvironmentDO cloneObj = (EnvironmentDO) super.clone();
        cloneObj.setEnvironmentTypeId(this.getEnvironmentTypeId());
        cloneObj.setTitle(this.getTitle());
        cloneObj.setDescription(this.getDescription());
        cloneObj.setEnvironmentId(this.getEnvironmentId());
        cloneObj.setProjectId(this.getProjectId());
        cloneObj.setDisplayOrder(this.getDisplayOrder());
        return cloneObj;
    }

    public String getEnvironmentTypeId() {
        return environmentTypeId;
    }

    public void setEnvironmentTypeId(String environmentTypeId) {
        this.environmentTypeId = environmentTypeId;
    }

    /**
     * Used by equals and auditableChanges. If its result changes, both equality and the audit
     * entries change with it.
     */
    private boolean compareEnvironmentTypeId(EnvironmentDO otherDO) {
        return DOUtil.compare(this.getEnvironmentTypeId(), otherDO.getEnvironmentTypeId());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private boolean compareTitle(EnvironmentDO otherDO) {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(EnvironmentDO otherDO) {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }

    public String getEnvironmentId() {
        return environmentId;
    }

    public void setEnvironmentId(String environmentId) {
        this.environmentId = environmentId;
    }

    private boolean compareEnvironmentId(EnvironmentDO otherDO) {
        return DOUtil.compare(this.getEnvironmentId(), otherDO.getEnvironmentId());
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    private boolean compareDisplayOrder(EnvironmentDO otherDO) {
        return DOUtil.compare(this.getDisplayOrder(), otherDO.getDisplayOrder());
    }

    /**
     * Compare this object with the passed in object. Note that the superclass' equals() method is called inside this
     * method.
     * @param object an EnvironmentDO
     * @return true if all compared fields are equal
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Requiring the exact same class means an instance of any subclass never equals a plain
        // EnvironmentDO, even when every field matches.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        EnvironmentDO otherDO = (EnvironmentDO) object;
        // The && chain short-circuits, so the field comparisons run only after the superclass
        // fields match. projectId is not part of this chain, so two objects that differ only in
        // project id are equal.
        if (super.equals(otherDO) 
            && compareEnvironmentTypeId(otherDO)
            && compareTitle(otherDO)
            && compareDescription(otherDO) 
            && compareEnvironmentId(otherDO)
            && compareDisplayOrder(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the hash code for this object.
     * @return the hash code
     */
    public int hashCode() {
        // The fields of this class are not used here. For example, two objects that differ only in
        // title or display order get the same hash code if the superclass gives them the same one.
        return super.hashCode();
    }

    /**
     * Gets the string representation of this object.
     * @return this object as a string
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[EnvironmentDO ");
        buffer.append("environmentTypeId = " + environmentTypeId + ", ");
        buffer.append("title = " + title + ", ");
        buffer.append("description = " + description + ", ");
        buffer.append("environmentId = " + environmentId + ", ");
        buffer.append("projectId = " + projectId + ", ");
        buffer.append("displayOrder = " + displayOrder + ", ");
        buffer.append(super.toString());
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Collects the auditable changes between this object and the passed in object.
     * @param object an EnvironmentDO
     * @return collection of auditable changes
     */
    public Collection auditableChanges(EntityDO object) {

        // The cast throws ClassCastException for any other EntityDO type. The method adds to the
        // superclass's collection and returns it, with this object's values as the old values and
        // the argument's values as the new ones. Properties are appended in this order: type id,
        // title, description, environment id, display order.
        EnvironmentDO otherDO = (EnvironmentDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!compareEnvironmentTypeId(otherDO)) {
            
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            
            // Enum ids are integer
            propertyType = AuditingPropertyType.INTEGER;
            // The id is stored as a String but is tagged INTEGER, so the string is passed through
            // as it is.
            oldValue = this.getEnvironmentTypeId();
            newValue = otherDO.getEnvironmentTypeId();

            // changeAdded is set to false a few lines above and never changed, so this branch
            // always runs. The same pattern repeats in every block below.
            if (!changeAdded) {
                changes.add(new AuditChange("environmentTypeId", propertyType, oldValue, newValue));
            }
        }
        if (!compareTitle(otherDO)) {
            
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getTitle();
            newValue = otherDO.getTitle();

            if (!changeAdded) {
                changes.add(new AuditChange("title", propertyType, oldValue, newValue));
            }
        }
        if (!compareDescription(otherDO)) {
            
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getDescription();
            newValue = otherDO.getDescription();

            if (!changeAdded) {
                changes.add(new AuditChange("description", propertyType, oldValue, newValue));
            }
        }
        if (!compareEnvironmentId(otherDO)) {
            
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getEnvironmentId();
            newValue = otherDO.getEnvironmentId();

            if (!changeAdded) {
                // The property name is recorded with a capital E, unlike the other names in this
                // method. Anything that reads the audit trail sees exactly this string.
                changes.add(new AuditChange("EnvironmentId", propertyType, oldValue, newValue));
            }
        }
        if (!compareDisplayOrder(otherDO)) {
            
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            
            propertyType = AuditingPropertyType.INTEGER;
            // The int values are turned into decimal strings. For example, a display order of 3
            // changed to 5 gives AuditChange("displayOrder", INTEGER, "3", "5").
            oldValue = Integer.toString(this.getDisplayOrder());
            newValue = Integer.toString(otherDO.getDisplayOrder());

            if (!changeAdded) {
                changes.add(new AuditChange("displayOrder", propertyType, oldValue, newValue));
            }
        }

        return changes;
    }

    /**
     * Get the type of this object.
     * 
     * @return type of this object
     */
    public ObjectType getType() {
        // The result does not depend on any field or on earlier setType calls.
        return EnvironmentType.getType();
    }

    /**
     * Set the type of this object.
     * 
     * @param objectType
     */
    public void setType(ObjectType objectType) {
        // Nothing is stored; this only checks the type. A type string that differs from the
        // environment type's throws SfSystemException, and a null objectType throws
        // NullPointerException at the getTypeString call.
        if (!objectType.getTypeString().equals(EnvironmentType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Get object key which uniquely identifies this object in the system.
     * 
     * @return object key
     */
    public EnvironmentKey key() {
        // A new key is built on every call from the guid of the inherited id, so two calls return
        // separate EnvironmentKey instances.
        return new EnvironmentKey(getId().getGuid());
    }

}
