/*
 * Holds the editable properties of a project as a serializable data object; equality, cloning,
 * string output and audit diffs all read it through the same getters. Each audited or compared
 * property has a private compareX helper built on DOUtil.compare. equals chains these helpers
 * after the inherited check, and auditableChanges reuses them to decide which fields produced a
 * change. The object's type is fixed to the project type, and key() turns the inherited id into a
 * ProjectKey. Setters store the given value directly, with no copying or validation.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.customization.IProjectData;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;

import java.io.Serializable;
import java.util.Collection;

public class ProjectDO extends ObjectDO implements IProjectData, Cloneable, Serializable {

    private static final long serialVersionUID = -7435549134193222835L;

    /**
     * Re-assigns ten properties through their setters after super.clone. Each setter stores the
     * reference it receives, so the clone shares the path, key and string objects with this
     * instance.
     */
    public Object clone() throws CloneNotSupportedException {
        ProjectDO cloneObj = (ProjectDO) super.clone();
        cloneObj.setPath(this.getPath());
        cloneObj.setTitle(this.getTitle());
        cloneObj.setDescription(this.getDescription());
        cloneObj.setStatus(this.getStatus());
        cloneObj.setLocked(this.getLocked());
        cloneObj.setHomePage(this.getHomePage());
        cloneObj.setParentProjectId(this.getParentProjectId());
        cloneObj.setHierarchyPath(this.getHierarchyPath());
        cloneObj.setPreserveHtmlHead(this.getPreserveHtmlHead());
        cloneObj.setAccessLevel(this.getAccessLevel());
        return cloneObj;
    }

    /**
     * The file path for this project.
     */
    private ProjectPath path;

    public ProjectPath getPath() {
        return path;
    }

    public void setPath(ProjectPath path) {
        this.path = path;
    }

    /**
     * Feeds equals only; auditableChanges has no path branch, so a changed path yields no audit
     * entry.
     */
    private boolean comparePath(ProjectDO otherDO) {
        return DOUtil.compare(this.getPath(), otherDO.getPath());
    }

    /**
     * The short name of this project.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each compareX helper serves both equals and auditableChanges, so changing how one compares
     * shifts both equality and auditing for that field.
     */
    private boolean compareTitle(ProjectDO otherDO) {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }

    /**
     * The description of this project.
     */
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(ProjectDO otherDO) {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }

    /**
     * A tag that can be used to define the (system specific) status of this project.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private boolean compareStatus(ProjectDO otherDO) {
        return DOUtil.compare(this.getStatus(), otherDO.getStatus());
    }

    /**
     * Whether an admin has locked the project and this should effect all subsequent actions for this project.
     */
    private boolean locked;

    /**
     * A new instance reports false until setLocked is called.
     */
    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private boolean compareLocked(ProjectDO otherDO) {
        // Compares primitive booleans, so unlike the reference fields this field has no null case.
        return DOUtil.compare(this.getLocked(), otherDO.getLocked());
    }

    /**
     * The home page of the project.
     */
    private String homePage;

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    private boolean compareHomePage(ProjectDO otherDO) {
        return DOUtil.compare(this.getHomePage(), otherDO.getHomePage());
    }

    /**
     * The unique ID for the parent project in this project hierarchy.
     */
    private ProjectKey parentProjectId;

    public ProjectKey getParentProjectId() {
        return parentProjectId;
    }

    /**
     * null is accepted, and auditableChanges records it as a null guid value rather than throwing.
     */
    public void setParentProjectId(ProjectKey parentProjectId) {
        this.parentProjectId = parentProjectId;
    }

    private boolean compareParentProjectId(ProjectDO otherDO) {
        return DOUtil.compare(this.getParentProjectId(), otherDO.getParentProjectId());
    }

    /**
     * The hierarchical path of this project starting from the root project.
     */
    private String hierarchyPath;

    public String getHierarchyPath() {
        return hierarchyPath;
    }

    public void setHierarchyPath(String hierarchyPath) {
        this.hierarchyPath = hierarchyPath;
    }

    private boolean compareHierarchyPath(ProjectDO otherDO) {
        return DOUtil.compare(this.getHierarchyPath(), otherDO.getHierarchyPath());
    }

    /**
     * An indication whether the HTML header should be preserved.
     */
    private boolean preserveHtmlHead;

    public boolean getPreserveHtmlHead() {
        return preserveHtmlHead;
    }

    public void setPreserveHtmlHead(boolean preserveHtmlHead) {
        this.preserveHtmlHead = preserveHtmlHead;
    }

    private boolean comparePreserveHtmlHead(ProjectDO otherDO) {
        return DOUtil.compare(this.getPreserveHtmlHead(), otherDO.getPreserveHtmlHead());
    }

    /**
     * The access level necessary to access the project, in integer form.
     */
    private int accessLevel;

    public int getAccessLevel() {
        return accessLevel;
    }

    /**
     * Any int is stored, with no range enforced here; auditableChanges records the value as
     * decimal text.
     */
    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    /**
     * The id of the template used in creating the project.
     */
    private String templateId;

    /**
     * templateId and isDeleted have no compare helper, so equals, toString and auditableChanges
     * ignore them; two projects that differ only in these compare equal.
     */
    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * An indicator whether the project has been deleted.
     */
    private boolean isDeleted;

    /**
     * A flag only; nothing in this class reads it.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    private boolean compareAccessLevel(ProjectDO otherDO) {
        return DOUtil.compare(this.getAccessLevel(), otherDO.getAccessLevel());
    }

    /**
     * Only the exact same runtime class can be equal, so a subclass instance never equals a plain
     * ProjectDO. The inherited fields must match before the ten project fields are checked.
     */
    public boolean equals(Object object) {
        //
        // Is the object a null reference?
        //
        if (object == null) {
            return false;
        }
        //
        // Are the classes different?
        //
        if (!getClass().equals(object.getClass())) {
            return false;
        }
        //
        // Do the internal fields indicate that the objects are not equal?
        //
        ProjectDO otherDO = (ProjectDO) object;
        // The && chain stops at the first mismatch, so later compare helpers are skipped once a
        // field differs.
        if (super.equals(otherDO) && comparePath(otherDO) && compareTitle(otherDO) && compareDescription(otherDO) && compareStatus(otherDO) && compareLocked(otherDO) && compareHomePage(otherDO) && compareParentProjectId(otherDO) &&
                compareHierarchyPath(otherDO) && comparePreserveHtmlHead(otherDO) && compareAccessLevel(otherDO)) {
            return true;
        }
        //
        // The objects are not equal.
        //
        return false;
    }

    /**
     * Hashes only the inherited state. Because equals requires super.equals to hold, equal
     * projects share this hash as long as the superclass keeps equals and hashCode consistent.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Lists the ten compared fields, then appends the superclass text before the closing bracket.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[ProjectDO ");
        buffer.append("path = " + path + ", ");
        buffer.append("title = " + title + ", ");
        buffer.append("description = " + description + ", ");
        buffer.append("status = " + status + ", ");
        buffer.append("locked = " + locked + ", ");
        buffer.append("homePage = " + homePage + ", ");
        buffer.append("parentProjectId = " + parentProjectId + ", ");
        buffer.append("hierarchyPath = " + hierarchyPath + ", ");
        buffer.append("preserveHtmlHead = " + preserveHtmlHead + ", ");
        buffer.append("accessLevel = " + accessLevel + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Get the difference of two objects
     *
     * @param object the object to be compared with
     * @return a collection of changes for auditable fields
     */
    public Collection auditableChanges(EntityDO object) {
        // The argument must be a ProjectDO, or the cast throws ClassCastException. This instance
        // supplies the old values and the argument supplies the new ones.
        ProjectDO otherDO = (ProjectDO) object;
        // Project entries are appended after whatever changes the superclass collection already
        // holds.
        Collection changes = super.auditableChanges(otherDO);
        // Each block below adds one AuditChange named after its field when the compare helper
        // reports a difference; string fields pass through as they are, including null.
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
        // Booleans are audited as text: turning a lock on records old value "false" and new value
        // "true".
        if (!compareLocked(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.BOOLEAN;
            oldValue = Boolean.toString(this.getLocked());
            newValue = Boolean.toString(otherDO.getLocked());
            if (!changeAdded) {
                changes.add(new AuditChange("locked", propertyType, oldValue, newValue));
            }
        }
        if (!compareHomePage(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getHomePage();
            newValue = otherDO.getHomePage();
            if (!changeAdded) {
                changes.add(new AuditChange("homePage", propertyType, oldValue, newValue));
            }
        }
        if (!compareParentProjectId(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            ProjectKey parentProjectId = this.getParentProjectId();
            ProjectKey otherParentProjectId = otherDO.getParentProjectId();
            // The property type for keys comes from a lookup by name. Each key is stored by its
            // guid, and null stands for no parent on either side.
            propertyType = AuditingPropertyType.lookup("ProjectKey");
            oldValue = parentProjectId == null ? null : parentProjectId.getGuid();
            newValue = otherParentProjectId == null ? null : otherParentProjectId.getGuid();
            if (!changeAdded) {
                changes.add(new AuditChange("parentProjectId", propertyType, oldValue, newValue));
            }
        }
        if (!compareHierarchyPath(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getHierarchyPath();
            newValue = otherDO.getHierarchyPath();
            if (!changeAdded) {
                changes.add(new AuditChange("hierarchyPath", propertyType, oldValue, newValue));
            }
        }
        if (!comparePreserveHtmlHead(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.BOOLEAN;
            oldValue = Boolean.toString(this.getPreserveHtmlHead());
            newValue = Boolean.toString(otherDO.getPreserveHtmlHead());
            if (!changeAdded) {
                changes.add(new AuditChange("preserveHtmlHead", propertyType, oldValue, newValue));
            }
        }
        // Raising the level from 2 to 5 records "2" and "5" with the INTEGER property type.
        if (!compareAccessLevel(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.INTEGER;
            oldValue = Integer.toString(this.getAccessLevel());
            newValue = Integer.toString(otherDO.getAccessLevel());
            if (!changeAdded) {
                changes.add(new AuditChange("accessLevel", propertyType, oldValue, newValue));
            }
        }
        // Holds no project entries when all nine audited fields match.
        return changes;
    }

    /**
     * Reads no stored state and always answers with the project type, which is why setType stores
     * nothing.
     */
    public ObjectType getType() {
        return ProjectType.getType();
    }

    public void setType(ObjectType objectType) {
        // A type whose type string equals the project type's passes silently. Any other type
        // throws SfSystemException, and a null argument throws NullPointerException on
        // getTypeString.
        if (!objectType.getTypeString().equals(ProjectType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public ProjectKey key() {
        // Each call builds a new ProjectKey from the guid of the inherited id.
        return new ProjectKey(getId().getGuid());
    }
}
