package com.galroto.ctf.dataobject.field;

import java.io.Serializable;

/**
 * A name with a value, e.g. the id of a role that may make a transition and the role's title.
 */
public class NamedValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mName;
    private String mValue;

    public NamedValue(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() { return mName; }
    public String getValue() { return mValue; }
}
