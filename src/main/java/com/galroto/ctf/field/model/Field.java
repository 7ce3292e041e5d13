package com.galroto.ctf.field.model;

import com.galroto.ctf.core.IFolder;

/**
 * A field of a folder (such as a tracker), with its display settings.
 */
public class Field {

    private String mId;

    private String mName;

    private IFolder mFolder;

    private String mDisplayType;

    private int mDisplaySize;

    private String mUserFilter;

    private boolean mIsRequired;

    private boolean mIsDisabled;

    private boolean mIsHiddenOnCreate;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * @return the folder the field belongs to
     */
    public IFolder getFolder() {
        return mFolder;
    }

    public void setFolder(IFolder folder) {
        mFolder = folder;
    }

    /**
     * @return the value of the field's FieldDisplayType
     */
    public String getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(String displayType) {
        mDisplayType = displayType;
    }

    public int getDisplaySize() {
        return mDisplaySize;
    }

    public void setDisplaySize(int displaySize) {
        mDisplaySize = displaySize;
    }

    /**
     * @return for a user field, the filter naming the users it offers (such as "user_all")
     */
    public String getUserFilter() {
        return mUserFilter;
    }

    public void setUserFilter(String userFilter) {
        mUserFilter = userFilter;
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
}
