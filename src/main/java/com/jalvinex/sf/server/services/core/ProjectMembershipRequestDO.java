package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.types.ProjectMembershipRequestKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SfKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * An entity that defines a formal request for membership in a project.
 *
 * @see ProjectMembershipRequestList
 */
public class ProjectMembershipRequestDO extends EntityDO implements Cloneable, Serializable {
    /**
     * Changing this value makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -3635993553673189999L;

    private ProjectMembershipRequestKey id;
    private ProjectPath projectPath;
    private String type;
    private String status;
    private String requestComment;
    private String responseComment;
    private String createdBy;

    /**
     * Required by the {@link Cloneable} interface.
     *
     * @return A copy of this data object
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies the fields, so these setters only reassign the same
        // references; the key and path objects are shared, not copied.
        ProjectMembershipRequestDO cloneObj = (ProjectMembershipRequestDO) super.clone();
        cloneObj.setId(getId());
        cloneObj.setProjectPath(getProjectPath());
        cloneObj.setType(getType());
        cloneObj.setStatus(getStatus());
        cloneObj.setRequestComment(getRequestComment());
        cloneObj.setResponseComment(getResponseComment());
        cloneObj.setCreatedBy(getCreatedBy());
        return cloneObj;
    }

    /**
     * The primary key field of the entity.
     *
     * @return The value of the <code>id</code> field
     */
    public ProjectMembershipRequestKey getId() {
        return id;
    }

    /**
     * Set the value of the primary key field.
     *
     * @param id The new value for this field
     */
    public void setId(ProjectMembershipRequestKey id) {
        this.id = id;
    }

    private boolean compareId(ProjectMembershipRequestDO otherDO) {
        return DOUtil.compare(getId(), otherDO.getId());
    }

    /**
     * The path of the project.
     *
     * @return The value of the <code>projectPath</code> field
     */
    public ProjectPath getProjectPath() {
        return projectPath;
    }

    /**
     * Set the value of the <code>projectPath</code> field.
     *
     * @param projectPath The new value for this field
     */
    public void setProjectPath(ProjectPath projectPath) {
        this.projectPath = projectPath;
    }

    private boolean compareProjectPath(ProjectMembershipRequestDO otherDO) {
        return DOUtil.compare(getProjectPath(), otherDO.getProjectPath());
    }

    /**
     * The type of the request.
     *
     * @return The value of the <code>type</code> field
     */
    public String getType() {
        return type;
    }

    /**
     * Set the value of the <code>type</code> field.
     *
     * @param type The new value for this field
     */
    public void setType(String type) {
        this.type = type;
    }

    private boolean compareType(ProjectMembershipRequestDO otherDO) {
        return DOUtil.compare(getType(), otherDO.getType());
    }

    /**
     * The status of the request.
     *
     * @return The value of the <code>status</code> field
     */
    public String getStatus() {
        return status;
    }

    /**
     * Set the value of the <code>status</code> field.
     *
     * @param status The new value for this field
     */
    public void setStatus(String status) {
        this.status = status;
    }

    private boolean compareStatus(ProjectMembershipRequestDO otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    /**
     * The comment given with the request.
     *
     * @return The value of the <code>requestComment</code> field
     */
    public String getRequestComment() {
        return requestComment;
    }

    /**
     * Set the value of the <code>requestComment</code> field.
     *
     * @param requestComment The new value for this field
     */
    public void setRequestComment(String requestComment) {
        this.requestComment = requestComment;
    }

    private boolean compareRequestComment(ProjectMembershipRequestDO otherDO) {
        return DOUtil.compare(getRequestComment(), otherDO.getRequestComment());
    }

    /**
     * The comment given with the response.
     *
     * @return The value of the <code>responseComment</code> field
     */
    public String getResponseComment() {
        return responseComment;
    }

    /**
     * Set the value of the <code>responseComment</code> field.
     *
     * @param responseComment The new value for this field
     */
    public void setResponseComment(String responseComment) {
        this.responseComment = responseComment;
    }

    private boolean compareResponseComment(ProjectMembershipRequestDO otherDO) {
        return DOUtil.compare(getResponseComment(), otherDO.getResponseComment());
    }

    /**
     * The user who created the request.
     *
     * @return The value of the <code>createdBy</code> field
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Set the value of the <code>createdBy</code> field.
     *
     * @param createdBy The new value for this field
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    private boolean compareCreatedBy(ProjectMembershipRequestDO otherDO) {
        return DOUtil.compare(getCreatedBy(), otherDO.getCreatedBy());
    }


    /**
     * Equality check.
     *
     * @param object The other object to compare
     * @return <code>true</code> if equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // An exact class match keeps subclasses and other EntityDO types from comparing equal,
        // which keeps equals symmetric.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        ProjectMembershipRequestDO otherDO = (ProjectMembershipRequestDO) object;
        // The inherited state is compared first, then all seven fields declared here.
        if (super.equals(otherDO)
                && compareId(otherDO)
                && compareProjectPath(otherDO)
                && compareType(otherDO)
                && compareStatus(otherDO)
                && compareRequestComment(otherDO)
                && compareResponseComment(otherDO)
                && compareCreatedBy(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the hash code for this object.
     *
     * @return The hash code for this object.
     */
    @Override
    public int hashCode() {
        // Only EntityDO state feeds the hash, so objects differing in these fields may collide,
        // but equal objects always hash alike.
        return super.hashCode();
    }

    /**
     * Pretty prints the value of this object.
     *
     * @return A string representation of this object.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("[ProjectMembershipRequestDO ");
        buffer.append("id = " + id + ", ");
        buffer.append("projectPath = " + projectPath + ", ");
        buffer.append("type = " + type + ", ");
        buffer.append("status = " + status + ", ");
        buffer.append("requestComment = " + requestComment + ", ");
        buffer.append("responseComment = " + responseComment + ", ");
        buffer.append("createdBy = " + createdBy + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * The argument must be a ProjectMembershipRequestDO or the cast throws. This object's values
     * are recorded as old, the argument's as new.
     */
    @Override
    public Collection auditableChanges(EntityDO object) {
        ProjectMembershipRequestDO otherDO = (ProjectMembershipRequestDO) object;

        // Changes found here are appended to the collection returned by EntityDO, so inherited
        // changes come first.
        Collection changes = super.auditableChanges(otherDO);
        // Each differing field adds exactly one AuditChange, named by its property. projectPath is
        // compared in equals but is not audited here, so a path-only difference adds nothing.
        if (!compareId(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            ProjectMembershipRequestKey id = getId();
            ProjectMembershipRequestKey otherId = otherDO.getId();
            // The key is recorded by its GUID, read through SfKey; a null key is recorded as null.
            propertyType = AuditingPropertyType.lookup("ProjectMembershipRequestKey");
            oldValue = id == null ? null : ((SfKey) id).getGuid();
            newValue = otherId == null ? null : ((SfKey) otherId).getGuid();

            if (!changeAdded) {
                changes.add(new AuditChange("id", propertyType, oldValue, newValue));
            }
        }
        if (!compareType(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // String fields are recorded as they are, including null on either side.
            propertyType = AuditingPropertyType.STRING;
            oldValue = getType();
            newValue = otherDO.getType();

            if (!changeAdded) {
                changes.add(new AuditChange("type", propertyType, oldValue, newValue));
            }
        }
        if (!compareStatus(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getStatus();
            newValue = otherDO.getStatus();

            if (!changeAdded) {
                changes.add(new AuditChange("status", propertyType, oldValue, newValue));
            }
        }
        if (!compareRequestComment(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getRequestComment();
            newValue = otherDO.getRequestComment();

            if (!changeAdded) {
                changes.add(new AuditChange("requestComment", propertyType, oldValue, newValue));
            }
        }
        if (!compareResponseComment(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getResponseComment();
            newValue = otherDO.getResponseComment();

            if (!changeAdded) {
                changes.add(new AuditChange("responseComment", propertyType, oldValue, newValue));
            }
        }
        if (!compareCreatedBy(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getCreatedBy();
            newValue = otherDO.getCreatedBy();

            if (!changeAdded) {
                changes.add(new AuditChange("createdBy", propertyType, oldValue, newValue));
            }
        }
        return changes;
    }
}
