package com.jalvinex.sf.server.types;

import java.io.Serializable;

/**
 * A name with a string value, e.g. one parameter of an SCM adapter.
 */
public class NamedValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mName;
    private String mValue;

    public NamedValue(String name, String value) {
        mName = name;
        mValue = value;
    }

    /**
     * A copy of the other name and value.
     */
    public NamedValue(NamedValue other) {
        this(other.mName, other.mValue);
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof NamedValue)) {
            return false;
        }
        NamedValue other = (NamedValue) obj;
        return mName.equals(other.mName)
                && (mValue == null ? other.mValue == null : mValue.equals(other.mValue));
    }

    public int hashCode() {
        return mName.hashCode();
    }

    public String toString() {
        return mName + "=" + mValue;
    }
}
