/*
 * Holds one value of a field: its text, a value class, a display order and a default flag, tied to
 * its field by mFieldId. equals and auditableChanges both start from the inherited result and then
 * cover these five properties, so a new property has to be added to both to keep them in step. The
 * object type is fixed to FieldValueType: getType always returns it, and setType accepts only a
 * type with the same type string.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * One value of a field: its text, class and position.
 */
public class FieldValueDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -198771000626824759L;

    private FieldKey mFieldId;
    private String mValue;
    private String mValueClass;
    private int mDisplayOrder;
    /**
     * This is a primitive, so it defaults to false and is never null, unlike the key and string
     * properties.
     */
    private boolean mIsDefault;

    public FieldKey getFieldId() {
        return mFieldId;
    }

    public void setFieldId(FieldKey fieldId) {
        mFieldId = fieldId;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getValueClass() {
        return mValueClass;
    }

    public void setValueClass(String valueClass) {
        mValueClass = valueClass;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        mDisplayOrder = displayOrder;
    }

    public boolean getIsDefault() {
        return mIsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        mIsDefault = isDefault;
    }

    public boolean equals(Object object) {
        // The cast below depends on super.equals having returned true for object, which is then
        // read as a FieldValueDO.
        if (!super.equals(object)) {
            return false;
        }
        FieldValueDO otherDO = (FieldValueDO) object;
        return DOUtil.compare(mFieldId, otherDO.mFieldId)
                && DOUtil.compare(mValue, otherDO.mValue)
                && DOUtil.compare(mValueClass, otherDO.mValueClass)
                && DOUtil.compare(mDisplayOrder, otherDO.mDisplayOrder)
                && DOUtil.compare(mIsDefault, otherDO.mIsDefault);
    }

    public String toString() {
        return "[FieldValueDO " + "fieldId = " + mFieldId + ", "
                + "value = " + mValue + ", "
                + "valueClass = " + mValueClass + ", "
                + "displayOrder = " + mDisplayOrder + ", "
                + "isDefault = " + mIsDefault
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        FieldValueDO otherDO = (FieldValueDO) object;
        // Starts from the inherited list of changes and appends one AuditChange for each property
        // that differs, passing this object's value first and the other object's value second.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mFieldId, otherDO.mFieldId)) {
            // The key is recorded as GUID text through toGuid, with a property type looked up by
            // the name "FieldKey" rather than taken from a constant.
            changes.add(new AuditChange("fieldId", AuditingPropertyType.lookup("FieldKey"),
                    toGuid(mFieldId), toGuid(otherDO.mFieldId)));
        }
        if (!DOUtil.compare(mValue, otherDO.mValue)) {
            changes.add(new AuditChange("value", AuditingPropertyType.STRING, mValue, otherDO.mValue));
        }
        if (!DOUtil.compare(mValueClass, otherDO.mValueClass)) {
            changes.add(new AuditChange("valueClass", AuditingPropertyType.STRING,
                    mValueClass, otherDO.mValueClass));
        }
        if (!DOUtil.compare(mDisplayOrder, otherDO.mDisplayOrder)) {
            // Numbers and flags are recorded as strings: display orders 2 and 5 give
            // AuditChange("displayOrder", INTEGER, "2", "5").
            changes.add(new AuditChange("displayOrder", AuditingPropertyType.INTEGER,
                    String.valueOf(mDisplayOrder), String.valueOf(otherDO.mDisplayOrder)));
        }
        if (!DOUtil.compare(mIsDefault, otherDO.mIsDefault)) {
            changes.add(new AuditChange("isDefault", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsDefault), String.valueOf(otherDO.mIsDefault)));
        }
        return changes;
    }

    public ObjectType getType() {
        return FieldValueType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type string is compared. A matching type is accepted without storing anything,
        // since getType never reads a stored value. A null objectType throws NullPointerException.
        if (!objectType.getTypeString().equals(FieldValueType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public FieldValueKey key() {
        // Built from the GUID of the inherited id, so the id must be set first; a null id throws
        // NullPointerException.
        return new FieldValueKey(getId().getGuid());
    }
}
