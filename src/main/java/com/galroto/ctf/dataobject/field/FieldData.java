package com.galroto.ctf.dataobject.field;

import java.io.Serializable;

/**
 * A field of a tracker: its id, name and whether it is disabled.
 */
public class FieldData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mId;
    private String mName;
    private boolean mDisabled;

    public String getId() { return mId; }
    public void setId(String id) { mId = id; }
    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public boolean isDisabled() { return mDisabled; }
    public void setDisabled(boolean disabled) { mDisabled = disabled; }
}
