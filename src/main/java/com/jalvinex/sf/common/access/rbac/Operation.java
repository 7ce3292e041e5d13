package com.jalvinex.sf.common.access.rbac;

import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;

/**
 * Identify an operation which can be performed on an object. The object on which this operation can be performed is of an
 * ObjectType. The operation is categorized in a certain category.
 */
public class Operation implements Serializable {
    /**
     * Changing this value breaks deserialization of Operation instances serialized with the
     * current one.
     */
    private static final long serialVersionUID = 1654940526719907267L;

    private String mName;

    private String mCategoryName;

    private String mTitle;

    private String mDescription;

    private ObjectType mObjectType;

    /** Name of the plug, identifies the plug to which the operation belongs. Optional. */
    private String mPlugId;

    /**
     * The no-argument form leaves every field null, so getOperationString then yields
     * "null.null.null".
     */
    public Operation() {
    }

    /**
     * The plug id stays null, so getOperationString uses the three-part form.
     */
    public Operation(ObjectType objectType, String categoryName, String operationName, String title, String description) {
        mName = operationName;
        mCategoryName = categoryName;
        mTitle = title;
        mDescription = description;
        mObjectType = objectType;
        mPlugId = null;
    }

    public Operation(ObjectType objectType, String categoryName, String operationName, String title, String description,
                     String plugId) {
        mName = operationName;
        mCategoryName = categoryName;
        mTitle = title;
        mDescription = description;
        mObjectType = objectType;
        mPlugId = plugId;
    }

    public ObjectType getObjectType() {
        return mObjectType;
    }

    public String getName() {
        return mName;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * Return title of Operation to be used in UI.
     * @return title.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Return description of Operation to be used in UI.
     * @return description.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Dot-joined permission string: object type, optional plug id, category, name. With plug id
     * "p", category "view" and name "read" this gives "<type>.p.view.read", and without a plug id
     * "<type>.view.read". The type part comes from ObjectType's toString.
     */
    public String getOperationString() {
        if (mPlugId != null) {
            return mObjectType + "." + mPlugId + "." + mCategoryName + "." + mName;
        }

        return mObjectType + "." + mCategoryName + "." + mName;
    }

    public String getPlugId() {
        return mPlugId;
    }

    public void setPlugId(String plugId) {
        mPlugId = plugId;
    }

    /**
     * Test Operations for Equality.
     * @param o Object containing the Operation to compare with.
     * @return True if the two operations are equal. False otherwise.
     */
    @Override
    public boolean equals(Object o) {
        // Equality uses only category, name and object type. Plug id, title and description are
        // ignored, so operations that differ only in plug id are equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Operation)) {
            return false;
        }
        Operation operation = (Operation) o;
        if (mCategoryName != null ? !mCategoryName.equals(operation.mCategoryName) : operation.mCategoryName != null) {
            return false;
        }
        if (mName != null ? !mName.equals(operation.mName) : operation.mName != null) {
            return false;
        }
        if (mObjectType != null ? !mObjectType.equals(operation.mObjectType) : operation.mObjectType != null) {
            return false;
        }
        return true;
    }

    /**
     * Return a String representing this Operation.
     * @return String containing a representation of this Operation.
     */
    @Override
    public String toString() {
        return "[Operation: objectType: " + mObjectType + ", name: " + mName + ", category: " + mCategoryName + "]";
    }

    @Override
    public int hashCode() {
        int result;
        // Combines exactly the fields equals compares, with multiplier 29. A null field
        // contributes 0.
        result = (mName != null ? mName.hashCode() : 0);
        result = 29 * result + (mCategoryName != null ? mCategoryName.hashCode() : 0);
        result = 29 * result + (mObjectType != null ? mObjectType.hashCode() : 0);
        return result;
    }

    /**
     * Create an operation from a dot-separated permission string, such as:
     * 
     * <pre>
     * forum.2.view.read
     * </pre>
     * 
     * or, with a plug id:
     * 
     * <pre>
     * forum.2.[!bbid!].view.read
     * </pre>
     * 
     * The first two parts identify the object type, followed by an optional plug id, the category and the operation
     * name.
     * 
     * @param operation the permission string
     * @return the operation described by the string
     */
    public static Operation fromMercury(String operation) {
        // split takes a regex, hence the escaped dot. Fewer than four parts throws
        // ArrayIndexOutOfBoundsException, and a null string throws NullPointerException.
        String[] values = operation.split("\\.");
        ObjectType ot = ObjectType.fromMercury(values[0], values[1]);
        String plugin = null;
        String category = null;
        String name = null;

        // Five parts means a plug id is present.
        if (values.length == 5) {
            plugin = values[2];
            category = values[3];
            name = values[4];

        } else {
            // Any length other than five reads parts 2 and 3, so parts past the fourth are
            // ignored.
            category = values[2];
            name = values[3];
        }

        // Title and description are not carried in the string and are left null.
        return new Operation(ot, category, name, null, null, plugin);
    }
}
