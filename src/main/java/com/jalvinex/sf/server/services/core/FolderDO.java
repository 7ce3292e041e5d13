/*
 * Holds one folder's data on top of ObjectDO: its project, parent folder, path, title,
 * description, type and contained type. clone copies each of these onto the superclass clone
 * through the setters. equals compares the superclass state plus path, title, description, type
 * and contained type, but not the project or parent folder ids. auditableChanges starts from the
 * superclass's list of changes and appends one AuditChange for each parent folder, title or
 * description difference.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Collection;

public class FolderDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 7687002787756438382L;

    public Object clone() throws CloneNotSupportedException {
        // The references are set as they are, so the clone and the original share the same key and
        // path objects.
        FolderDO cloneObj = (FolderDO) super.clone();
        cloneObj.setParentFolderId(getParentFolderId());
        cloneObj.setContainedType(getContainedType());
        cloneObj.setDescription(getDescription());
        cloneObj.setPath(getPath());
        cloneObj.setProjectId(getProjectId());
        cloneObj.setTitle(getTitle());
        cloneObj.setType(getType());
        return cloneObj;
    }

    private ProjectKey mProjectId;

    public ProjectKey getProjectId() {
        return mProjectId;
    }

    public void setProjectId(ProjectKey projectId) {
        mProjectId = projectId;
    }

    private FolderKey mParentFolderId;

    public FolderKey getParentFolderId() {
        return mParentFolderId;
    }

    public void setParentFolderId(FolderKey parentFolderId) {
        mParentFolderId = parentFolderId;
    }

    private FolderPath mPath;

    public FolderPath getPath() {
        return mPath;
    }

    public void setPath(FolderPath path) {
        mPath = path;
    }

    private boolean comparePath(FolderDO otherDO) {
        return DOUtil.compare(this.getPath(), otherDO.getPath());
    }

    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    private boolean compareTitle(FolderDO otherDO) {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }

    private String mDescription;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    private boolean compareDescription(FolderDO otherDO) {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }

    private ObjectType mType;

    public ObjectType getType() {
        return mType;
    }

    public void setType(ObjectType type) {
        mType = type;
    }

    private boolean compareType(FolderDO otherDO) {
        return DOUtil.compare(this.getType(), otherDO.getType());
    }

    private ObjectType mContainedType;

    public ObjectType getContainedType() {
        return mContainedType;
    }

    public void setContainedType(ObjectType containedType) {
        mContainedType = containedType;
    }

    private boolean compareContainedType(FolderDO otherDO) {
        return DOUtil.compare(this.getContainedType(), otherDO.getContainedType());
    }

    /**
     * Project id and parent folder id are left out, so two folders that differ only in those ids
     * are equal.
     */
    public boolean equals(Object object) {
        if ((object == null) || (!(getClass() == object.getClass()))) {
            return false;
        }
        FolderDO otherDO = (FolderDO) object;
        if (super.equals(otherDO) && comparePath(otherDO) && compareTitle(otherDO) && compareDescription(otherDO) && compareType(otherDO) && compareContainedType(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * Only the superclass state feeds the hash, which stays consistent with equals since every
     * field compared here is extra.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * The ids are left out of the text, as they are left out of equals.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[FolderDO ");
        buffer.append("path = " + mPath + ", ");
        buffer.append("title = " + mTitle + ", ");
        buffer.append("description = " + mDescription + ", ");
        buffer.append("type = " + mType + ", ");
        buffer.append("containedType = " + mContainedType + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * The argument is cast to FolderDO, so any other EntityDO throws ClassCastException. Changes
     * are appended after the superclass's entries in the order parent folder, title, description;
     * path, type and contained type are not audited.
     */
    public Collection auditableChanges(EntityDO object) {
        FolderDO otherDO = (FolderDO) object;

        Collection changes = super.auditableChanges(otherDO);

        // compare comes from outside this class.
        if (!compare(getParentFolderId(), otherDO.getParentFolderId())) {
            // The property type is looked up by name: the object type name of this folder's parent
            // key plus "Key", so a type named "X" is looked up as "XKey".
            String typeName = getParentFolderId().getObjectType().getObjectTypeName() + "Key";
            AuditingPropertyType propertyType = AuditingPropertyType.lookup(typeName);
            // The first value is taken from this folder and the second from the argument; both
            // parent keys are read through getGuid.
            changes.add(new AuditChange("parentFolderId", propertyType, getParentFolderId().getGuid(), otherDO.getParentFolderId().getGuid()));
        }
        if (!compareTitle(otherDO)) {
            changes.add(new AuditChange("title", AuditingPropertyType.STRING, getTitle(), otherDO.getTitle()));
        }
        if (!compareDescription(otherDO)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING, getDescription(), otherDO.getDescription()));
        }

        return changes;
    }
}
