/*
 * Holds the seven column values of one field row, each with a getter and a setter.
 * getColumnDataById exposes the same values by FieldListAlias column id, so a FieldList can read
 * rows by column. equals compares the inherited state and then every column, while hashCode reuses
 * only the inherited hash.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FieldKey;

import java.io.Serializable;

/**
 * One field of a folder.
 */
public class FieldRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -491256232429274653L;

    private FieldKey id;
    private String name;
    private String fieldType;
    private String valueType;
    private String displayType;
    /**
     * These are Boolean rather than boolean, so a flag stays null when FieldList.addRow had no
     * such column or was given null for it.
     */
    private Boolean isRequired;
    private Boolean isDisabled;

    public FieldKey getId() {
        return id;
    }

    public void setId(FieldKey id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    public Boolean getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(Boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    /**
     * @param columnId a column id of FieldListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Case labels must be compile-time constants, which the static final ints of
        // FieldListAlias are. For example, id 2 returns getFieldType() and id 6 returns
        // getIsDisabled().
        switch (columnId) {
            case FieldListAlias.i_ID:
                return getId();
            case FieldListAlias.i_NAME:
                return getName();
            case FieldListAlias.i_FIELD_TYPE:
                return getFieldType();
            case FieldListAlias.i_VALUE_TYPE:
                return getValueType();
            case FieldListAlias.i_DISPLAY_TYPE:
                return getDisplayType();
            case FieldListAlias.i_IS_REQUIRED:
                return getIsRequired();
            case FieldListAlias.i_IS_DISABLED:
                return getIsDisabled();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Requires exactly the same class, not a subclass, and equal inherited state. Only then
        // are the columns compared one by one with DOUtil.compare.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        FieldRow otherRow = (FieldRow) object;
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(fieldType, otherRow.fieldType)
                && DOUtil.compare(valueType, otherRow.valueType)
                && DOUtil.compare(displayType, otherRow.displayType)
                && DOUtil.compare(isRequired, otherRow.isRequired)
                && DOUtil.compare(isDisabled, otherRow.isDisabled);
    }

    public int hashCode() {
        // Uses only the inherited state. Because equals also requires super.equals, rows that
        // differ only in these columns share a hash code but are still told apart by equals.
        return super.hashCode();
    }

    public String toString() {
        // Lists every column, then the inherited toString, inside one pair of brackets.
        return "[FieldRow " + "id = " + id
                + ", " + "name = " + name
                + ", " + "fieldType = " + fieldType
                + ", " + "valueType = " + valueType
                + ", " + "displayType = " + displayType
                + ", " + "isRequired = " + isRequired
                + ", " + "isDisabled = " + isDisabled
                + ", " + super.toString() + "]";
    }
}
