/*
 * Holds the settings of an outside application linked into a project, on top of the inherited item
 * data. Equality adds these seven fields to the inherited check. auditableChanges lists, one
 * change per field, where this object and another one differ. The object type is fixed to the
 * linked-application type, and the key is rebuilt from the id's GUID on each call.
 */
package com.jalvinex.sf.server.services.linkedapplication;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.LinkedApplicationKey;
import com.jalvinex.sf.server.types.LinkedApplicationType;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.StoredFileKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * An outside application linked into a project.
 */
public class LinkedApplicationDO extends ItemDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -1264908579104746034L;

    private String mApplicationUrl;
    private String mApplicationType;
    private StoredFileKey mIconKey;
    private int mDisplayOrder;
    private boolean mSingleSignonEnabled;
    private boolean mVisible;
    private String mTooltype;

    public String getApplicationUrl() {
        return mApplicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        mApplicationUrl = applicationUrl;
    }

    public String getApplicationType() {
        return mApplicationType;
    }

    public void setApplicationType(String applicationType) {
        mApplicationType = applicationType;
    }

    public StoredFileKey getIconKey() {
        return mIconKey;
    }

    public void setIconKey(StoredFileKey iconKey) {
        mIconKey = iconKey;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        mDisplayOrder = displayOrder;
    }

    public boolean getSingleSignonEnabled() {
        return mSingleSignonEnabled;
    }

    public void setSingleSignonEnabled(boolean singleSignonEnabled) {
        mSingleSignonEnabled = singleSignonEnabled;
    }

    public boolean getVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public String getTooltype() {
        return mTooltype;
    }

    public void setTooltype(String tooltype) {
        mTooltype = tooltype;
    }

    public boolean equals(Object object) {
        // The seven fields below are compared only after the inherited check passes;
        // DOUtil.compare is used for every field, objects and primitives alike.
        if (!super.equals(object)) {
            return false;
        }
        LinkedApplicationDO otherDO = (LinkedApplicationDO) object;
        return DOUtil.compare(mApplicationUrl, otherDO.mApplicationUrl)
                && DOUtil.compare(mApplicationType, otherDO.mApplicationType)
                && DOUtil.compare(mIconKey, otherDO.mIconKey)
                && DOUtil.compare(mDisplayOrder, otherDO.mDisplayOrder)
                && DOUtil.compare(mSingleSignonEnabled, otherDO.mSingleSignonEnabled)
                && DOUtil.compare(mVisible, otherDO.mVisible)
                && DOUtil.compare(mTooltype, otherDO.mTooltype);
    }

    public String toString() {
        return "[LinkedApplicationDO " + "applicationUrl = " + mApplicationUrl + ", "
                + "applicationType = " + mApplicationType + ", "
                + "iconKey = " + mIconKey + ", "
                + "displayOrder = " + mDisplayOrder + ", "
                + "singleSignonEnabled = " + mSingleSignonEnabled + ", "
                + "visible = " + mVisible + ", "
                + "tooltype = " + mTooltype
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        // The other object must be a LinkedApplicationDO; any other EntityDO fails this cast with
        // ClassCastException.
        LinkedApplicationDO otherDO = (LinkedApplicationDO) object;
        // Starts from the inherited changes and appends, in field order, one AuditChange per field
        // that differs, each carrying the field name, its property type, this object's value and
        // then the other object's value.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mApplicationUrl, otherDO.mApplicationUrl)) {
            changes.add(new AuditChange("applicationUrl", AuditingPropertyType.STRING,
                    mApplicationUrl, otherDO.mApplicationUrl));
        }
        if (!DOUtil.compare(mApplicationType, otherDO.mApplicationType)) {
            changes.add(new AuditChange("applicationType", AuditingPropertyType.STRING,
                    mApplicationType, otherDO.mApplicationType));
        }
        // The icon key is audited as a StoredFileKey property, and both keys pass through toGuid
        // instead of being recorded as objects.
        if (!DOUtil.compare(mIconKey, otherDO.mIconKey)) {
            changes.add(new AuditChange("iconKey", AuditingPropertyType.lookup("StoredFileKey"),
                    toGuid(mIconKey), toGuid(otherDO.mIconKey)));
        }
        // Numbers and flags are recorded as text: a display order of 3 here and 5 in the other
        // object gives the values "3" and "5", and the flags give "true" or "false".
        if (!DOUtil.compare(mDisplayOrder, otherDO.mDisplayOrder)) {
            changes.add(new AuditChange("displayOrder", AuditingPropertyType.INTEGER,
                    String.valueOf(mDisplayOrder), String.valueOf(otherDO.mDisplayOrder)));
        }
        if (!DOUtil.compare(mSingleSignonEnabled, otherDO.mSingleSignonEnabled)) {
            changes.add(new AuditChange("singleSignonEnabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mSingleSignonEnabled), String.valueOf(otherDO.mSingleSignonEnabled)));
        }
        if (!DOUtil.compare(mVisible, otherDO.mVisible)) {
            changes.add(new AuditChange("visible", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mVisible), String.valueOf(otherDO.mVisible)));
        }
        if (!DOUtil.compare(mTooltype, otherDO.mTooltype)) {
            changes.add(new AuditChange("tooltype", AuditingPropertyType.STRING,
                    mTooltype, otherDO.mTooltype));
        }
        // When none of these seven fields differs, only the inherited changes come back.
        return changes;
    }

    public ObjectType getType() {
        // Always the linked-application type, whatever was passed to setType.
        return LinkedApplicationType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Types are matched by their type string: a matching type is accepted and nothing is
        // stored, while a different one raises SfSystemException.
        if (!objectType.getTypeString().equals(LinkedApplicationType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public LinkedApplicationKey key() {
        // The key is built anew on each call from the GUID of the inherited id, so it follows
        // whatever id is set at that time.
        return new LinkedApplicationKey(getId().getGuid());
    }
}
