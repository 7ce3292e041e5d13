/*
 * Models a role as nine fields on top of ObjectDO: title, description, status, creation project
 * path and key, quick-role user, the blockRecurse and requestable flags, and role type. clone,
 * equals and toString each cover all nine fields. auditableChanges uses the same private compare
 * helpers as equals and records a field change for each differing field except the two
 * creation-project fields. getType always reports RoleType, setType only checks a given type
 * against RoleType, and key builds a RoleKey from the id's guid.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.RoleType;

import java.io.Serializable;
import java.util.Collection;

public class RoleDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1509645547634459632L;

    /** Field title */
    private String title;
    /** Field description */
    private String description;
    /** Field status */
    private String status;
    /** Field createdInProject */
    private ProjectPath createdInProject;
    /** Field createdInProjectId */
    private ProjectKey createdInProjectId;
    /** Field quickRoleUser */
    private String quickRoleUser;
    /** Field blockRecurse */
    private boolean blockRecurse;
    /** Field roleType */
    private String roleType;
    /** Field requestable */
    private boolean requestable;

    /**
     * Copies each field onto the superclass clone through its setter. A new field must be added
     * here and in equals and toString, and also in auditableChanges if changes to it are to be
     * recorded.
     */
    public Object clone() throws CloneNotSupportedException {
        RoleDO cloneObj = (RoleDO)super.clone();
        cloneObj.setTitle(this.getTitle());
        cloneObj.setDescription(this.getDescription());
        cloneObj.setStatus(this.getStatus());
        cloneObj.setCreatedInProject(this.getCreatedInProject());
        cloneObj.setCreatedInProjectId(this.getCreatedInProjectId());
        cloneObj.setQuickRoleUser(this.getQuickRoleUser());
        cloneObj.setBlockRecurse(this.getBlockRecurse());
        cloneObj.setRoleType(this.getRoleType());
        cloneObj.setRequestable(this.getRequestable());
        return cloneObj;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The compare helpers are shared by equals and auditableChanges, so "changed" in the audit
     * means the same thing as "not equal" for each field that both check.
     */
    private boolean compareTitle(RoleDO otherDO) {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(RoleDO otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private boolean compareStatus(RoleDO otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    public ProjectPath getCreatedInProject() {
        return createdInProject;
    }

    public void setCreatedInProject(ProjectPath createdInProject) {
        this.createdInProject = createdInProject;
    }

    private boolean compareCreatedInProject(RoleDO otherDO) {
        return DOUtil.compare(getCreatedInProject(), otherDO.getCreatedInProject());
    }

    public ProjectKey getCreatedInProjectId() {
        return createdInProjectId;
    }

    public void setCreatedInProjectId(ProjectKey createdInProjectId) {
        this.createdInProjectId = createdInProjectId;
    }

    private boolean compareCreatedInProjectId(RoleDO otherDO) {
        return DOUtil.compare(getCreatedInProjectId(), otherDO.getCreatedInProjectId());
    }

    public String getQuickRoleUser() {
        return quickRoleUser;
    }

    public void setQuickRoleUser(String quickRoleUser) {
        this.quickRoleUser = quickRoleUser;
    }

    private boolean compareQuickRoleUser(RoleDO otherDO) {
        return DOUtil.compare(getQuickRoleUser(), otherDO.getQuickRoleUser());
    }

    public boolean getBlockRecurse() {
        return blockRecurse;
    }

    public void setBlockRecurse(boolean blockRecurse) {
        this.blockRecurse = blockRecurse;
    }

    private boolean compareBlockRecurse(RoleDO otherDO) {
        return DOUtil.compare(getBlockRecurse(), otherDO.getBlockRecurse());
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    private boolean compareRoleType(RoleDO otherDO) {
        return DOUtil.compare(getRoleType(), otherDO.getRoleType());
    }

    public boolean getRequestable() {
        return requestable;
    }

    public void setRequestable(boolean requestable) {
        this.requestable = requestable;
    }

    private boolean compareRequestable(RoleDO otherDO) {
        return DOUtil.compare(getRequestable(), otherDO.getRequestable());
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Compares runtime classes, so a subclass of RoleDO never equals a plain RoleDO.
        if (RoleDO.this.getClass() != object.getClass()) {
            return false;
        }
        RoleDO otherDO = (RoleDO)object;
        // Short-circuits in the order shown, starting with the superclass check, so the later
        // field comparisons run only if every earlier one matched.
        if (super.equals(otherDO) &&
            compareTitle(otherDO) &&
            compareDescription(otherDO) &&
            compareStatus(otherDO) &&
            compareCreatedInProject(otherDO) &&
            compareCreatedInProjectId(otherDO) &&
            compareQuickRoleUser(otherDO) &&
            compareBlockRecurse(otherDO) &&
            compareRoleType(otherDO) &&
            compareRequestable(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses only the superclass hash, so roles that differ only in the nine fields here share a
     * hash code.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // Lists the fields in declaration order, followed by the superclass's own string, inside
        // one bracket.
        StringBuffer buffer = new StringBuffer("[RoleDO ");
        buffer.append("title = " + title + ", ");
        buffer.append("description = " + description + ", ");
        buffer.append("status = " + status + ", ");
        buffer.append("createdInProject = " + createdInProject + ", ");
        buffer.append("createdInProjectId = " + createdInProjectId + ", ");
        buffer.append("quickRoleUser = " + quickRoleUser + ", ");
        buffer.append("blockRecurse = " + blockRecurse + ", ");
        buffer.append("roleType = " + roleType + ", ");
        buffer.append("requestable = " + requestable + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Treats this object as the old state and the argument as the new state. The cast throws
     * ClassCastException for any other EntityDO type. Entries are appended to the collection
     * returned by the superclass in a fixed order: title, description, status, quickRoleUser,
     * blockRecurse, roleType and requestable. createdInProject and createdInProjectId are not
     * examined here, so a difference in them yields no entry.
     */
    public Collection auditableChanges(EntityDO object) {
        RoleDO otherDO = (RoleDO)object;
        Collection changes = super.auditableChanges(otherDO);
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
        if (!compareStatus(otherDO)) {
            AuditingPropertyType propertyType = null; 
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getStatus();
            newValue = otherDO.getStatus();
            if (!changeAdded) {
                changes.add(new AuditChange("status", propertyType, oldValue, newValue));
            }
        }
        if (!compareQuickRoleUser(otherDO)) {
            AuditingPropertyType propertyType = null; 
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getQuickRoleUser();
            newValue = otherDO.getQuickRoleUser();
            if (!changeAdded) {
                changes.add(new AuditChange("quickRoleUser", propertyType, oldValue, newValue));
            }
        }
        if (!compareBlockRecurse(otherDO)) {
            AuditingPropertyType propertyType = null; 
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            // Boolean fields are recorded as the strings "true" and "false" with type BOOLEAN. For
            // example, blockRecurse going from false to true gives oldValue "false" and newValue
            // "true".
            propertyType = AuditingPropertyType.BOOLEAN;
            oldValue = Boolean.toString(this.getBlockRecurse());
            newValue = Boolean.toString(otherDO.getBlockRecurse());
            if (!changeAdded) {
                changes.add(new AuditChange("blockRecurse", propertyType, oldValue, newValue));
            }
        }
        if (!compareRoleType(otherDO)) {
            AuditingPropertyType propertyType = null; 
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getRoleType();
            newValue = otherDO.getRoleType();
            if (!changeAdded) {
                changes.add(new AuditChange("roleType", propertyType, oldValue, newValue));
            }
        }
        if (!compareRequestable(otherDO)) {
            AuditingPropertyType propertyType = null; 
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.BOOLEAN;
            oldValue = Boolean.toString(this.getRequestable());
            newValue = Boolean.toString(otherDO.getRequestable());
            if (!changeAdded) {
                changes.add(new AuditChange("requestable", propertyType, oldValue, newValue));
            }
        }
        return changes;
    }

    /**
     * Depends on no field, so every RoleDO reports the role type.
     */
    public ObjectType getType() {
        return RoleType.getType();
    }

    public void setType(ObjectType objectType) {
        // Stores nothing and only checks that the given type string equals RoleType's, throwing
        // SfSystemException otherwise. A RoleDO therefore cannot be given any other type.
        if (!objectType.getTypeString().equals(RoleType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Builds a new RoleKey on each call from the guid of this object's id, so the id must be set
     * before the key is asked for.
     */
    public RoleKey key() {
        return new RoleKey(this.getId().getGuid());
    }

}
