package com.galroto.ctf.baseline;

/**
 * One changed field of a baseline: its name with the old and the new value.
 */
public class BaselineFieldChanges {
    private final String mFieldName;
    private final String mOldValue;
    private final String mNewValue;

    public BaselineFieldChanges(String fieldName, String oldValue, String newValue) {
        mFieldName = fieldName;
        mOldValue = oldValue;
        mNewValue = newValue;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public String getOldValue() {
        return mOldValue;
    }

    public String getNewValue() {
        return mNewValue;
    }
}
