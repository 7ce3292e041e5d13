/*
 * Describes a request for a new project: its name, title, description, template id and the
 * requester's username and full name, on top of ObjectDO's identity fields. equals and toString
 * extend ObjectDO's versions with these six fields. auditableChanges builds on ObjectDO's change
 * list. It adds one STRING AuditChange each for name, title, description, template id and creator
 * username when they differ from the given object's values.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A request for a new project.
 */
public class ProjectRequestDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1318289927627085133L;

    private String mName;
    private String mTitle;
    private String mDescription;
    private String mTemplateId;
    /**
     * Kept separately from ObjectDO's createdBy; nothing here keeps the two in step.
     */
    private String mCreatedByUsername;
    private String mCreatedByFullName;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(String templateId) {
        mTemplateId = templateId;
    }

    public String getCreatedByUsername() {
        return mCreatedByUsername;
    }

    public void setCreatedByUsername(String createdByUsername) {
        mCreatedByUsername = createdByUsername;
    }

    public String getCreatedByFullName() {
        return mCreatedByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        mCreatedByFullName = createdByFullName;
    }

    public boolean equals(Object object) {
        // The cast below runs only when ObjectDO.equals returned true.
        if (!super.equals(object)) {
            return false;
        }
        ProjectRequestDO otherDO = (ProjectRequestDO) object;
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mTitle, otherDO.mTitle)
                && DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mTemplateId, otherDO.mTemplateId)
                && DOUtil.compare(mCreatedByUsername, otherDO.mCreatedByUsername)
                && DOUtil.compare(mCreatedByFullName, otherDO.mCreatedByFullName);
    }

    public String toString() {
        // ObjectDO's fields follow this class's fields inside the brackets.
        return "[ProjectRequestDO " + "name = " + mName + ", "
                + "title = " + mTitle + ", "
                + "description = " + mDescription + ", "
                + "templateId = " + mTemplateId + ", "
                + "createdByUsername = " + mCreatedByUsername + ", "
                + "createdByFullName = " + mCreatedByFullName
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        // An argument that is not a ProjectRequestDO fails this cast with ClassCastException
        // before any change is collected.
        ProjectRequestDO otherDO = (ProjectRequestDO) object;
        // Changes from the inherited fields come first; the collection returned by the superclass
        // is appended to and then returned.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            // Each entry records the property name, its type, this object's value and then the
            // other object's value. For example, title "A" against "B" adds ("title", STRING, "A",
            // "B").
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        if (!DOUtil.compare(mTitle, otherDO.mTitle)) {
            changes.add(new AuditChange("title", AuditingPropertyType.STRING, mTitle, otherDO.mTitle));
        }
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mTemplateId, otherDO.mTemplateId)) {
            changes.add(new AuditChange("templateId", AuditingPropertyType.STRING,
                    mTemplateId, otherDO.mTemplateId));
        }
        if (!DOUtil.compare(mCreatedByUsername, otherDO.mCreatedByUsername)) {
            changes.add(new AuditChange("createdByUsername", AuditingPropertyType.STRING,
                    mCreatedByUsername, otherDO.mCreatedByUsername));
        }
        return changes;
    }
}
