package com.jalvinex.sf.server.services.group;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * Represents the data object for a group.
 */
public class GroupDO extends ObjectDO implements Cloneable, Serializable {

    // Member fields
    private String fullName;
    private String description;

    // Version ID required for serialization
    private static final long serialVersionUID = 7668597233266161052L;


    /**
     * Makes a copy of the GroupDO.
     *
     * @return cloned GroupDO
     */
    public Object clone() throws CloneNotSupportedException {
        // String fields are immutable, so copying the references below gives the clone values that
        // cannot change under the original.
        GroupDO cloneObj = (GroupDO) super.clone();

        cloneObj.setFullName(this.getFullName());
        cloneObj.setDescription(this.getDescription());

        return cloneObj;
    }

    /**
     * Gets fullName
     *
     * @return fullName, String
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets fullName
     *
     * @param fullName String
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Compares the fullName of this object with that of another.
     *
     * @param otherDO the object to compare with
     * @return true if both values match
     */
    private boolean compareFullName(GroupDO otherDO) {
        // DOUtil.compare is the single equality rule for fullName, shared by equals and
        // auditableChanges.
        return DOUtil.compare(this.getFullName(), otherDO.getFullName());
    }

    /**
     * Gets description
     *
     * @return description, String
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets description
     *
     * @param description String
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compares the description of this object with that of another.
     *
     * @param otherDO the object to compare with
     * @return true if both values match
     */
    private boolean compareDescription(GroupDO otherDO) {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }

    /**
     * Compare itself to another object.
     *
     * @return    boolean
     */
    public boolean equals(Object object) {
        if (object == null) return false;
        // An exact class match is required, so a subclass instance never equals a GroupDO and
        // equals stays symmetric.
        if (!this.getClass().equals(object.getClass())) {
            return false;
        }
        GroupDO otherDO = (GroupDO) object;
        // Parent state and both fields must all match.
        if (super.equals(otherDO)
             && compareFullName(otherDO)
             && compareDescription(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns hashcode for this object.
     *
     * @return    int
     */
    public int hashCode() {
        // fullName and description are left out of the hash; objects equal here also pass
        // super.equals, so the parent's hash stays consistent with equals.
        return super.hashCode();
    }

    /**
     * Returns string representation of this object.
     *
     * @return    String
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[GroupDO ");
        buffer.append("fullName = " + this.fullName + ", ");
        buffer.append("description = " + this.description + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Find the auditable changes that need to tracked
     *
     * @param object   the GroupDO to compare with
     * @return    collection
     */
    public Collection auditableChanges(EntityDO object) {
        // Throws ClassCastException unless object is a GroupDO. This object supplies the old
        // values and the argument the new ones.
        GroupDO otherDO = (GroupDO) object;
        // Parent changes come first in the returned collection, then fullName, then description;
        // an unchanged field adds nothing.
        Collection changes = super.auditableChanges(otherDO);
        if (!compareFullName(otherDO)) {
            // the properties
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            // get values
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getFullName();
            newValue = otherDO.getFullName();
            if (!changeAdded) {
                changes.add(new AuditChange("fullName", propertyType, oldValue, newValue));
            }
        }
        if (!compareDescription(otherDO)) {
            // the properties
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            // get values
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getDescription();
            newValue = otherDO.getDescription();
            if (!changeAdded) {
                changes.add(new AuditChange("description", propertyType, oldValue, newValue));
            }
        }
        return changes;
    }

    /**
     * Get the Object type of this object
     *
     * @return    ObjectType
     */
    public ObjectType getType() {
        return GroupType.getType();
    }

    /**
     * Checks that the given Object type is the group type
     *
     * @param    objectType the type to check
     */
    public void setType(ObjectType objectType) {
        // Only checks the type; nothing is stored, and getType always returns the group type.
        // Throws SfSystemException when the type strings differ.
        if (!objectType.getTypeString().equals(GroupType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Make this data object a primary key
     *
     * @return    Key
     */
    public GroupKey key() {
        // A new key is built from the id's guid on every call.
        return new GroupKey(this.getId().getGuid());
    }

}
