package com.jalvinex.sf.server.common.querygenerator;

import java.io.Serializable;

/**
 * A named parameter of a query: written as ? in the SQL and given its value when the query runs.
 */
public class BindVariable implements Serializable {

    private static final long serialVersionUID = 4108552617391162034L;

    private final String mName;
    private Object mValue;

    public BindVariable(String name) {
        mName = name;
    }

    public BindVariable(String name, Object value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public Object getValue() {
        return mValue;
    }

    public void setValue(Object value) {
        mValue = value;
    }

    public String toString() {
        return mName + "=" + mValue;
    }
}
