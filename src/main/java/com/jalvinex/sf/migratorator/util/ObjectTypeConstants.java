package com.jalvinex.sf.migratorator.util;

/**
 * Defines the object type prefix constants.
 */
public interface ObjectTypeConstants {

    /**
     * Defines the constants for field types
     */
    public static final String FIELD_TYPE_PREFIX = "fild";

    /**
     * Defines the constants for field values
     */
    public static final String FIELD_VALUE_TYPE_PREFIX = "fldv";

    /**
     * Defines the constants for folder layouts
     */
    public static final String FOLDER_LAYOUT_TYPE_PREFIX = "fldly";

    /**
     * Defines the constant for workflow transitions.
     */
    public static final String TRANSITION_TYPE_PREFIX = "tran";

    /**
     * Defines the constant for workflow transition roles
     */
    public static final String TRANSITION_ROLE_TYPE_PREFIX = "trnr";

    /**
     * Defines the constant for integrated application categories.
     */
    public static final String INTEGRATED_APP_CATEGORY_TYPE_PREFIX = "iacat";

    /**
     * Defines the constant for datamart metric parameter types
     */
    public static final String DATAMART_METRIC_PARAMETER_TYPE = "dmmr";

    /**
     * Defines the constant for datamart metric property types
     */
    public static final String DATAMART_METRIC_PROPERTY_TYPE = "dmmy";

    /**
     * Defines the prefix value for users.
     */
    public static final String USER_TYPE_PREFIX = "user";

    /**
     * Defines the constants for pluggable permissions.
     */
    public static final String PLUGGABLE_PERMISSION_TYPE_PREFIX = "perm";

}
