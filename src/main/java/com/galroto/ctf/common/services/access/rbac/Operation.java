package com.galroto.ctf.common.services.access.rbac;

import com.galroto.ctf.common.server.types.ObjectType;

import java.io.Serializable;

/**
 * The {@link #Operation} class models a single operation within the RBAC System.
 * An operation is equal to a permission name (e.g. &quot;TU_ADD&quot;), and 
 * usually belongs to an operation category which is unique per permission plugin.
 * (e.g. as the DE permission plugin specifies a &quot;document&quot; category 
 * whose operations are able to perform (D)ocument operations).
 */
public class Operation implements Serializable {
    
    /** Specify a serialVersionUID. */
    private static final long serialVersionUID = 2643678916464339068L;

    /**
     * Only the object type, category and name take part in equals and hashCode. Two operations
     * that differ only in plugin id, title or description are equal.
     */
    private String mName;
    private String mCategoryName;
    private String mTitle;
    private String mDescription;
    private ObjectType mObjectType;
    private String mPlugId;
    
    /**
     * Create a new {@link #Operation} instance.
     * @param objectType The ObjectType this operation operates on.
     * @param pluginId The permission plugin (e.g. &quot;tf&quot;)
     * @param categoryName The operation category (e.g. &quot;maillist&quot;)
     * @param operationName the actual operation name (e.g. &quot;MAILLIST_USE&quot;) 
     * @param title the operation title (e.g. &quot;Use Email lists&quot;)
     * @param description the operation description (e.g. &quot;allows a user to
     *                    use email lists&quot;)         
     */
    public Operation(ObjectType objectType, String pluginId, String categoryName, String operationName, 
            String title, String description) {
        // Arguments are stored as given, with no null checks. fromSaturn passes null for the title
        // and the description.
        this.mName = operationName;
        this.mCategoryName = categoryName;
        this.mTitle = title;
        this.mDescription = description;
        this.mObjectType = objectType;
        this.mPlugId = pluginId;
    }
    
    /**
     * Get the operation string according to the Saturn naming scheme. 
     * E.g. &quot;tracker.system.create_object.CREATE_PLANNING_FOLDER&quot;
     * @return the String
     */
    public String getOperationString() {
        // The plugin segment appears only when a plugin id is set, and it adds one dot-separated
        // part. fromSaturn relies on that part count to tell the two forms apart.
        if (mPlugId != null) {
            return mObjectType + "." + mPlugId + "." + mCategoryName + "." + mName;
        }
        return mObjectType + "." + mCategoryName + "." + mName;
    }

    /**
     * Check for {@link ObjectType}, operation category and operation name equality.
     * @param o the object to compare to.
     * @return true, if all three properties are present and equal, false, if all
     *         fields are present, but not equal in all fields, true, if the fields
     *         of the same name are not present.
     */
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof Operation)) {
            return false;
        }

        final Operation operation = (Operation) o;

        // Null-safe comparison: two null categories count as equal, but one null against a value
        // does not.
        if (mCategoryName != null ? !mCategoryName.equals(operation.mCategoryName)
                : operation.mCategoryName != null) {
            return false;
        }
        if (mName != null ? !mName.equals(operation.mName) : operation.mName != null) {
            return false;
        }
        if (mObjectType != null ? !mObjectType.equals(operation.mObjectType)
                : operation.mObjectType != null) {
            return false;
        }
        return true;
    }
    
    /**
     * Creates an Operation instance from a Saturn Operation string 
     * (e.g. &quot;teamTracker.orgtest.frs.USE_FILERELEASE_MENU&quot;).
     * To construct a String as previously specified please use the 
     * {@link Operation#getOperationString()} method.
     * @param operation the operation String according to the old Saturn naming.
     * @return a new Operation instance hydrated with the data extracted from the
     *         supplied operation String.
     */
    public static Operation fromSaturn(String operation) {
        // split takes a regex, so the dot is escaped; an unescaped dot would match every
        // character. Input with fewer than four parts throws ArrayIndexOutOfBoundsException.
        final String[] values = operation.split("\\.");
        final ObjectType ot = ObjectType.fromSaturn(values[0], values[1]);
        String plugin = null;
        String category = null;
        String name = null;
        // Exactly five parts means a plugin is present, e.g. a.b.tf.maillist.MAILLIST_USE gives
        // plugin tf, category maillist and name MAILLIST_USE. Any other count takes parts 2 and 3
        // as category and name and ignores any later parts.
        if (values.length == 5) {
            plugin = values[2];
            category = values[3];
            name = values[4];            
        } else {
            category = values[2];
            name = values[3];
        }
        return new Operation(ot, plugin, category, name, null, null);
    }
    
    public String toString() {
        return "[Operation: objectType: " + mObjectType + ", name: " + mName + ", category: " + mCategoryName + "]";
    }

    /**
     * Uses the same three fields as equals, so equal operations always hash alike. A null field
     * contributes 0.
     */
    public int hashCode() {
        int result;
        result = (mName != null ? mName.hashCode() : 0);
        result = 29 * result + (mCategoryName != null ? mCategoryName.hashCode() : 0);
        result = 29 * result + (mObjectType != null ? mObjectType.hashCode() : 0);
        return result;
    }
}
