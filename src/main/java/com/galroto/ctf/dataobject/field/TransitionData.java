package com.galroto.ctf.dataobject.field;

import java.io.Serializable;

/**
 * A transition of a status field from one value to another, with the fields it requires or hides and the roles that may make it.
 */
public class TransitionData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mId;
    private String mFromValue;
    private String mToValue;
    private String mToValueName;
    private int mDisplayOrder;
    private String[] mRequiredFields;
    private String[] mHiddenFields;
    private NamedValue[] mRoles;

    public String getId() { return mId; }
    public void setId(String id) { mId = id; }
    public String getFromValue() { return mFromValue; }
    public void setFromValue(String fromValue) { mFromValue = fromValue; }
    public String getToValue() { return mToValue; }
    public void setToValue(String toValue) { mToValue = toValue; }
    public String getToValueName() { return mToValueName; }
    public void setToValueName(String toValueName) { mToValueName = toValueName; }
    public int getDisplayOrder() { return mDisplayOrder; }
    public void setDisplayOrder(int displayOrder) { mDisplayOrder = displayOrder; }
    public String[] getRequiredFields() { return mRequiredFields; }
    public void setRequiredFields(String[] requiredFields) { mRequiredFields = requiredFields; }
    public String[] getHiddenFields() { return mHiddenFields; }
    public void setHiddenFields(String[] hiddenFields) { mHiddenFields = hiddenFields; }
    /** The roles that may make the transition: role id and title. */
    public NamedValue[] getRoles() { return mRoles; }
    public void setRoles(NamedValue[] roles) { mRoles = roles; }
}
