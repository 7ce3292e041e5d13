package com.galroto.ce.soap60.types;

/**
 * Transfer object (TO) of the flex field values of an object: names, types and values at the same
 * index.
 */
public class SoapFieldValues {
    private String[] mNames;
    private Object[] mValues;
    private String[] mTypes;

    public String[] getNames() {
        return mNames;
    }

    public void setNames(String[] names) {
        mNames = names;
    }

    public String[] getTypes() {
        return mTypes;
    }

    public void setTypes(String[] types) {
        mTypes = types;
    }

    public Object[] getValues() {
        return mValues;
    }

    public void setValues(Object[] values) {
        mValues = values;
    }
}
