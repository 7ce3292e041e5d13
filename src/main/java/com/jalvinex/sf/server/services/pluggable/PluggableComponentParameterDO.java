/*
 * Holds one configuration parameter of an integrated application. Its fields are a name, title,
 * description, three type strings, a default value, an editable flag, a maximum length and an
 * array of offered option values. The getters and setters store and return values as given. equals
 * first relies on the superclass comparison and then compares every field with DOUtil.compare.
 * auditableChanges extends the superclass's change list with one AuditChange for each scalar field
 * that differs. The type is fixed to PluggableComponentParameterType, and key() derives a
 * PluggableComponentParameterKey from the inherited id's guid.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PluggableComponentParameterKey;
import com.jalvinex.sf.server.types.PluggableComponentParameterType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A configuration parameter of an integrated application.
 */
public class PluggableComponentParameterDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -699808906069575863L;

    private String mName;
    private String mTitle;
    private String mDescription;
    private String mParamType;
    private String mValueType;
    private String mDisplayType;
    private String mDefaultValue;
    /**
     * Primitive fields, so a new parameter starts out not editable and with a maximum length of 0.
     */
    private boolean mEditable;
    private int mMaxLength;
    /**
     * Stored and returned as the same array reference; the options count in equals but are never
     * audited.
     */
    private PluggableComponentParameterValueDO[] mOptions;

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

    public String getParamType() {
        return mParamType;
    }

    public void setParamType(String paramType) {
        mParamType = paramType;
    }

    public String getValueType() {
        return mValueType;
    }

    public void setValueType(String valueType) {
        mValueType = valueType;
    }

    public String getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(String displayType) {
        mDisplayType = displayType;
    }

    public String getDefaultValue() {
        return mDefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        mDefaultValue = defaultValue;
    }

    public boolean getEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    public PluggableComponentParameterValueDO[] getOptions() {
        return mOptions;
    }

    public void setOptions(PluggableComponentParameterValueDO[] options) {
        mOptions = options;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // The cast runs only after super.equals has returned true, and the first differing field
        // ends the && chain.
        PluggableComponentParameterDO otherDO = (PluggableComponentParameterDO) object;
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mTitle, otherDO.mTitle)
                && DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mParamType, otherDO.mParamType)
                && DOUtil.compare(mValueType, otherDO.mValueType)
                && DOUtil.compare(mDisplayType, otherDO.mDisplayType)
                && DOUtil.compare(mDefaultValue, otherDO.mDefaultValue)
                && DOUtil.compare(mEditable, otherDO.mEditable)
                && DOUtil.compare(mMaxLength, otherDO.mMaxLength)
                && DOUtil.compare(mOptions, otherDO.mOptions);
    }

    /**
     * The options array prints as Java's default array text, not as its elements.
     */
    public String toString() {
        return "[PluggableComponentParameterDO " + "name = " + mName + ", "
                + "title = " + mTitle + ", "
                + "description = " + mDescription + ", "
                + "paramType = " + mParamType + ", "
                + "valueType = " + mValueType + ", "
                + "displayType = " + mDisplayType + ", "
                + "defaultValue = " + mDefaultValue + ", "
                + "editable = " + mEditable + ", "
                + "maxLength = " + mMaxLength + ", "
                + "options = " + mOptions
                + ", " + super.toString() + "]";
    }

    /**
     * Example: if maxLength is 40 here and 80 in the other object and nothing else differs, the
     * result is the superclass's changes plus ("maxLength", INTEGER, "40", "80"). An argument that
     * is not a parameter object fails the cast with ClassCastException.
     */
    public Collection auditableChanges(EntityDO object) {
        PluggableComponentParameterDO otherDO = (PluggableComponentParameterDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        if (!DOUtil.compare(mTitle, otherDO.mTitle)) {
            changes.add(new AuditChange("title", AuditingPropertyType.STRING, mTitle, otherDO.mTitle));
        }
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mParamType, otherDO.mParamType)) {
            changes.add(new AuditChange("paramType", AuditingPropertyType.STRING,
                    mParamType, otherDO.mParamType));
        }
        if (!DOUtil.compare(mValueType, otherDO.mValueType)) {
            changes.add(new AuditChange("valueType", AuditingPropertyType.STRING,
                    mValueType, otherDO.mValueType));
        }
        if (!DOUtil.compare(mDisplayType, otherDO.mDisplayType)) {
            changes.add(new AuditChange("displayType", AuditingPropertyType.STRING,
                    mDisplayType, otherDO.mDisplayType));
        }
        if (!DOUtil.compare(mDefaultValue, otherDO.mDefaultValue)) {
            changes.add(new AuditChange("defaultValue", AuditingPropertyType.STRING,
                    mDefaultValue, otherDO.mDefaultValue));
        }
        // Primitive values are recorded as their text form through String.valueOf, for example
        // "true" or "40".
        if (!DOUtil.compare(mEditable, otherDO.mEditable)) {
            changes.add(new AuditChange("editable", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mEditable), String.valueOf(otherDO.mEditable)));
        }
        if (!DOUtil.compare(mMaxLength, otherDO.mMaxLength)) {
            changes.add(new AuditChange("maxLength", AuditingPropertyType.INTEGER,
                    String.valueOf(mMaxLength), String.valueOf(otherDO.mMaxLength)));
        }
        // The options array never adds an entry, even when it differs.
        return changes;
    }

    public ObjectType getType() {
        return PluggableComponentParameterType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Matched by type string. A matching type is accepted and nothing is stored, and a null
        // argument fails with NullPointerException.
        if (!objectType.getTypeString().equals(PluggableComponentParameterType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public PluggableComponentParameterKey key() {
        // Builds a new key on every call from getId().getGuid(), so getId() must not return null.
        return new PluggableComponentParameterKey(getId().getGuid());
    }
}
