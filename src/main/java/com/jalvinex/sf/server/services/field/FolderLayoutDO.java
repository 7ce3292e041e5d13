/*
 * Records how one field appears in a folder's layout: the folder, the field's name, label and
 * type, and its display order, all under its own GuidKey. equals and auditableChanges each build
 * on the inherited result and then cover the same six properties in the same order, so a property
 * added to one belongs in the other too. All values are set and returned as given, and nothing
 * here checks that the folder or the field exists.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.GuidKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * Position and label of one field in the layout of a folder.
 */
public class FolderLayoutDO extends EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -2184942285958310101L;

    /**
     * This is a key of its own, separate from any inherited id, and it is compared and audited
     * like the other properties.
     */
    private GuidKey mKey;
    private FolderKey mFolderId;
    private String mFieldName;
    private String mFieldLabel;
    private String mFieldType;
    /**
     * This is a primitive int, so an unset order reads as 0 and can't be told apart from an
     * explicit 0.
     */
    private int mDisplayOrder;

    public GuidKey getKey() {
        return mKey;
    }

    public void setKey(GuidKey key) {
        mKey = key;
    }

    public FolderKey getFolderId() {
        return mFolderId;
    }

    public void setFolderId(FolderKey folderId) {
        mFolderId = folderId;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void setFieldName(String fieldName) {
        mFieldName = fieldName;
    }

    public String getFieldLabel() {
        return mFieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        mFieldLabel = fieldLabel;
    }

    public String getFieldType() {
        return mFieldType;
    }

    public void setFieldType(String fieldType) {
        mFieldType = fieldType;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        mDisplayOrder = displayOrder;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        FolderLayoutDO otherDO = (FolderLayoutDO) object;
        // Reached only when super.equals accepted object. A differing display order alone, such as
        // 1 against 2, makes two layouts unequal.
        return DOUtil.compare(mKey, otherDO.mKey)
                && DOUtil.compare(mFolderId, otherDO.mFolderId)
                && DOUtil.compare(mFieldName, otherDO.mFieldName)
                && DOUtil.compare(mFieldLabel, otherDO.mFieldLabel)
                && DOUtil.compare(mFieldType, otherDO.mFieldType)
                && DOUtil.compare(mDisplayOrder, otherDO.mDisplayOrder);
    }

    public String toString() {
        return "[FolderLayoutDO " + "key = " + mKey + ", "
                + "folderId = " + mFolderId + ", "
                + "fieldName = " + mFieldName + ", "
                + "fieldLabel = " + mFieldLabel + ", "
                + "fieldType = " + mFieldType + ", "
                + "displayOrder = " + mDisplayOrder
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        FolderLayoutDO otherDO = (FolderLayoutDO) object;
        // Appends one change to the inherited list for each property that differs, with this
        // object's value first. For example, labels "Status" and "State" add
        // AuditChange("fieldLabel", STRING, "Status", "State").
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mKey, otherDO.mKey)) {
            // Both keys are recorded as GUID text through toGuid, each with a property type looked
            // up by the name of its key class.
            changes.add(new AuditChange("key", AuditingPropertyType.lookup("GuidKey"),
                    toGuid(mKey), toGuid(otherDO.mKey)));
        }
        if (!DOUtil.compare(mFolderId, otherDO.mFolderId)) {
            changes.add(new AuditChange("folderId", AuditingPropertyType.lookup("FolderKey"),
                    toGuid(mFolderId), toGuid(otherDO.mFolderId)));
        }
        if (!DOUtil.compare(mFieldName, otherDO.mFieldName)) {
            changes.add(new AuditChange("fieldName", AuditingPropertyType.STRING,
                    mFieldName, otherDO.mFieldName));
        }
        if (!DOUtil.compare(mFieldLabel, otherDO.mFieldLabel)) {
            changes.add(new AuditChange("fieldLabel", AuditingPropertyType.STRING,
                    mFieldLabel, otherDO.mFieldLabel));
        }
        if (!DOUtil.compare(mFieldType, otherDO.mFieldType)) {
            changes.add(new AuditChange("fieldType", AuditingPropertyType.STRING,
                    mFieldType, otherDO.mFieldType));
        }
        if (!DOUtil.compare(mDisplayOrder, otherDO.mDisplayOrder)) {
            // With display orders 3 and 1, this records "3" and "1" as strings under INTEGER.
            changes.add(new AuditChange("displayOrder", AuditingPropertyType.INTEGER,
                    String.valueOf(mDisplayOrder), String.valueOf(otherDO.mDisplayOrder)));
        }
        return changes;
    }
}
