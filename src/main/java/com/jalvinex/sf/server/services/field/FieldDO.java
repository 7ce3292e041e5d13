/*
 * Holds a field definition as a data object: its name, owning folder, type strings, display
 * settings, text pattern and defaults, user filters, flags for required, disabled and hidden on
 * create, a parent field and its values. equals compares all nineteen of these fields.
 * auditableChanges reports only fourteen of them, leaving out the display type, default user keys,
 * role filters, parent field and values. The object type is fixed to FieldType, and key() turns
 * the inherited id into a FieldKey.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * A field of a tracker or another folder: its display, its values and their rules.
 */
public class FieldDO extends ObjectDO implements Cloneable, Serializable {

    /**
     * The value is pinned rather than computed, so adding a method does not by itself break
     * reading older serialized instances.
     */
    private static final long serialVersionUID = -2034387255564638197L;

    private String mName;
    private String mMemberName;
    private FolderKey mFolderId;
    /**
     * The field and value types are plain strings, compared and audited as text; only the display
     * type has its own class.
     */
    private String mFieldType;
    private String mValueType;
    private FieldDisplayType mFieldDisplayType;
    /**
     * Display size and lines are plain ints with no range check, and they read 0 until set.
     */
    private int mDisplaySize;
    private int mDisplayLines;
    private String mHelpText;
    /**
     * The pattern is stored and compared as text only; nothing in this class applies it to a
     * value.
     */
    private String mPattern;
    private String mDefaultTextValue;
    /**
     * The setter and getter pass the array reference through as it is, so a caller that changes
     * the array afterwards changes this object too. The same holds for the role filter list and
     * the values array.
     */
    private UserKey[] mDefaultUserKeys;
    private String mUserFilter;
    private List<String> mFieldRoleFilters;
    /**
     * The three flags default to false, so an unset flag reads as false both in equals and in the
     * audit.
     */
    private boolean mIsRequired;
    private boolean mIsDisabled;
    private boolean mIsHiddenOnCreate;
    /**
     * The parent is held as a whole FieldDO rather than a key, so toString prints it through its
     * own toString, which prints its own parent in turn.
     */
    private FieldDO mParentField;
    private FieldValueDO[] mFieldValues;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getMemberName() {
        return mMemberName;
    }

    public void setMemberName(String memberName) {
        mMemberName = memberName;
    }

    public FolderKey getFolderId() {
        return mFolderId;
    }

    public void setFolderId(FolderKey folderId) {
        mFolderId = folderId;
    }

    public String getFieldType() {
        return mFieldType;
    }

    public void setFieldType(String fieldType) {
        mFieldType = fieldType;
    }

    public String getValueType() {
        return mValueType;
    }

    public void setValueType(String valueType) {
        mValueType = valueType;
    }

    public FieldDisplayType getFieldDisplayType() {
        return mFieldDisplayType;
    }

    public void setFieldDisplayType(FieldDisplayType fieldDisplayType) {
        mFieldDisplayType = fieldDisplayType;
    }

    public int getDisplaySize() {
        return mDisplaySize;
    }

    public void setDisplaySize(int displaySize) {
        mDisplaySize = displaySize;
    }

    public int getDisplayLines() {
        return mDisplayLines;
    }

    public void setDisplayLines(int displayLines) {
        mDisplayLines = displayLines;
    }

    public String getHelpText() {
        return mHelpText;
    }

    public void setHelpText(String helpText) {
        mHelpText = helpText;
    }

    public String getPattern() {
        return mPattern;
    }

    public void setPattern(String pattern) {
        mPattern = pattern;
    }

    public String getDefaultTextValue() {
        return mDefaultTextValue;
    }

    public void setDefaultTextValue(String defaultTextValue) {
        mDefaultTextValue = defaultTextValue;
    }

    public UserKey[] getDefaultUserKeys() {
        return mDefaultUserKeys;
    }

    public void setDefaultUserKeys(UserKey[] defaultUserKeys) {
        mDefaultUserKeys = defaultUserKeys;
    }

    public String getUserFilter() {
        return mUserFilter;
    }

    public void setUserFilter(String userFilter) {
        mUserFilter = userFilter;
    }

    public List<String> getFieldRoleFilters() {
        return mFieldRoleFilters;
    }

    public void setFieldRoleFilters(List<String> fieldRoleFilters) {
        mFieldRoleFilters = fieldRoleFilters;
    }

    public boolean getIsRequired() {
        return mIsRequired;
    }

    public void setIsRequired(boolean isRequired) {
        mIsRequired = isRequired;
    }

    public boolean getIsDisabled() {
        return mIsDisabled;
    }

    public void setIsDisabled(boolean isDisabled) {
        mIsDisabled = isDisabled;
    }

    public boolean getIsHiddenOnCreate() {
        return mIsHiddenOnCreate;
    }

    public void setIsHiddenOnCreate(boolean isHiddenOnCreate) {
        mIsHiddenOnCreate = isHiddenOnCreate;
    }

    public FieldDO getParentField() {
        return mParentField;
    }

    public void setParentField(FieldDO parentField) {
        mParentField = parentField;
    }

    public FieldValueDO[] getFieldValues() {
        return mFieldValues;
    }

    public void setFieldValues(FieldValueDO[] fieldValues) {
        mFieldValues = fieldValues;
    }

    /**
     * The nineteen fields are compared only when the parent class reports equal.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // The cast is reached only after super.equals has returned true.
        FieldDO otherDO = (FieldDO) object;
        // The fields are compared in declaration order and the chain stops at the first
        // difference. For example, two fields alike except for isRequired true against false come
        // out unequal at that step, and the rest is not checked.
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mMemberName, otherDO.mMemberName)
                && DOUtil.compare(mFolderId, otherDO.mFolderId)
                && DOUtil.compare(mFieldType, otherDO.mFieldType)
                && DOUtil.compare(mValueType, otherDO.mValueType)
                && DOUtil.compare(mFieldDisplayType, otherDO.mFieldDisplayType)
                && DOUtil.compare(mDisplaySize, otherDO.mDisplaySize)
                && DOUtil.compare(mDisplayLines, otherDO.mDisplayLines)
                && DOUtil.compare(mHelpText, otherDO.mHelpText)
                && DOUtil.compare(mPattern, otherDO.mPattern)
                && DOUtil.compare(mDefaultTextValue, otherDO.mDefaultTextValue)
                && DOUtil.compare(mDefaultUserKeys, otherDO.mDefaultUserKeys)
                && DOUtil.compare(mUserFilter, otherDO.mUserFilter)
                && DOUtil.compare(mFieldRoleFilters, otherDO.mFieldRoleFilters)
                && DOUtil.compare(mIsRequired, otherDO.mIsRequired)
                && DOUtil.compare(mIsDisabled, otherDO.mIsDisabled)
                && DOUtil.compare(mIsHiddenOnCreate, otherDO.mIsHiddenOnCreate)
                && DOUtil.compare(mParentField, otherDO.mParentField)
                && DOUtil.compare(mFieldValues, otherDO.mFieldValues);
    }

    /**
     * The two arrays print as their type and hash code, not their elements, because string
     * concatenation of an array uses Object.toString; the list prints its elements.
     */
    public String toString() {
        return "[FieldDO " + "name = " + mName + ", "
                + "memberName = " + mMemberName + ", "
                + "folderId = " + mFolderId + ", "
                + "fieldType = " + mFieldType + ", "
                + "valueType = " + mValueType + ", "
                + "fieldDisplayType = " + mFieldDisplayType + ", "
                + "displaySize = " + mDisplaySize + ", "
                + "displayLines = " + mDisplayLines + ", "
                + "helpText = " + mHelpText + ", "
                + "pattern = " + mPattern + ", "
                + "defaultTextValue = " + mDefaultTextValue + ", "
                + "defaultUserKeys = " + mDefaultUserKeys + ", "
                + "userFilter = " + mUserFilter + ", "
                + "fieldRoleFilters = " + mFieldRoleFilters + ", "
                + "isRequired = " + mIsRequired + ", "
                + "isDisabled = " + mIsDisabled + ", "
                + "isHiddenOnCreate = " + mIsHiddenOnCreate + ", "
                + "parentField = " + mParentField + ", "
                + "fieldValues = " + mFieldValues
                + ", " + super.toString() + "]";
    }

    /**
     * Adds one AuditChange for each differing field, with this object's value first and the
     * argument's second, to what the parent reports.
     */
    public Collection auditableChanges(EntityDO object) {
        // An argument of another class throws ClassCastException here, before anything is
        // gathered.
        FieldDO otherDO = (FieldDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        if (!DOUtil.compare(mMemberName, otherDO.mMemberName)) {
            changes.add(new AuditChange("memberName", AuditingPropertyType.STRING,
                    mMemberName, otherDO.mMemberName));
        }
        if (!DOUtil.compare(mFolderId, otherDO.mFolderId)) {
            // The folder key is audited as its guid, under the type looked up by the name
            // FolderKey.
            changes.add(new AuditChange("folderId", AuditingPropertyType.lookup("FolderKey"),
                    toGuid(mFolderId), toGuid(otherDO.mFolderId)));
        }
        if (!DOUtil.compare(mFieldType, otherDO.mFieldType)) {
            changes.add(new AuditChange("fieldType", AuditingPropertyType.STRING,
                    mFieldType, otherDO.mFieldType));
        }
        if (!DOUtil.compare(mValueType, otherDO.mValueType)) {
            changes.add(new AuditChange("valueType", AuditingPropertyType.STRING,
                    mValueType, otherDO.mValueType));
        }
        // A display size of 40 here and 60 in the argument gives an INTEGER change from "40" to
        // "60".
        if (!DOUtil.compare(mDisplaySize, otherDO.mDisplaySize)) {
            changes.add(new AuditChange("displaySize", AuditingPropertyType.INTEGER,
                    String.valueOf(mDisplaySize), String.valueOf(otherDO.mDisplaySize)));
        }
        if (!DOUtil.compare(mDisplayLines, otherDO.mDisplayLines)) {
            changes.add(new AuditChange("displayLines", AuditingPropertyType.INTEGER,
                    String.valueOf(mDisplayLines), String.valueOf(otherDO.mDisplayLines)));
        }
        if (!DOUtil.compare(mHelpText, otherDO.mHelpText)) {
            changes.add(new AuditChange("helpText", AuditingPropertyType.STRING,
                    mHelpText, otherDO.mHelpText));
        }
        if (!DOUtil.compare(mPattern, otherDO.mPattern)) {
            changes.add(new AuditChange("pattern", AuditingPropertyType.STRING, mPattern, otherDO.mPattern));
        }
        if (!DOUtil.compare(mDefaultTextValue, otherDO.mDefaultTextValue)) {
            changes.add(new AuditChange("defaultTextValue", AuditingPropertyType.STRING,
                    mDefaultTextValue, otherDO.mDefaultTextValue));
        }
        // The user filter is a single string and is audited as STRING with both full texts.
        if (!DOUtil.compare(mUserFilter, otherDO.mUserFilter)) {
            changes.add(new AuditChange("userFilter", AuditingPropertyType.STRING,
                    mUserFilter, otherDO.mUserFilter));
        }
        if (!DOUtil.compare(mIsRequired, otherDO.mIsRequired)) {
            // Flags are recorded as "true" or "false" under the BOOLEAN type.
            changes.add(new AuditChange("isRequired", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsRequired), String.valueOf(otherDO.mIsRequired)));
        }
        if (!DOUtil.compare(mIsDisabled, otherDO.mIsDisabled)) {
            changes.add(new AuditChange("isDisabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsDisabled), String.valueOf(otherDO.mIsDisabled)));
        }
        if (!DOUtil.compare(mIsHiddenOnCreate, otherDO.mIsHiddenOnCreate)) {
            changes.add(new AuditChange("isHiddenOnCreate", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsHiddenOnCreate), String.valueOf(otherDO.mIsHiddenOnCreate)));
        }
        // When no field here differs, this is exactly the parent's collection.
        return changes;
    }

    /**
     * Always the field type; setType cannot change it.
     */
    public ObjectType getType() {
        return FieldType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type strings are compared. A match is accepted but stored nowhere, and a null
        // argument throws NullPointerException.
        if (!objectType.getTypeString().equals(FieldType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public FieldKey key() {
        // Builds a new key on each call from the inherited id's guid, so the id must be set first.
        return new FieldKey(getId().getGuid());
    }
}
