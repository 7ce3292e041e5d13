/*
 * Carries one value of a named field, with its id and a value class name, as a serializable bean
 * whose setters store their arguments without checks.
 */
package com.galroto.ctf.dataobject.field;

import java.io.Serializable;

/**
 * One value of a field.
 */
public class FieldValueData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mId;
    private String mFieldName;
    private String mValue;
    private String mValueClass;
    /**
     * A Boolean, not boolean, so it may be null; assigning the result of isDefaultValue to a
     * boolean throws NullPointerException while it is unset.
     */
    private Boolean mDefaultValue;

    public String getId() { return mId; }
    public void setId(String id) { mId = id; }
    public String getFieldName() { return mFieldName; }
    public void setFieldName(String fieldName) { mFieldName = fieldName; }
    public String getValue() { return mValue; }
    public void setValue(String value) { mValue = value; }
    public String getValueClass() { return mValueClass; }
    public void setValueClass(String valueClass) { mValueClass = valueClass; }
    public Boolean isDefaultValue() { return mDefaultValue; }
    public void setDefaultValue(Boolean defaultValue) { mDefaultValue = defaultValue; }
}
