package com.jalvinex.sf.server.services.field;

/**
 * Union of field related constants.
 * 
 *
 */
public class FieldConstants {

    /**
     * The name of status field
     */
    public static final String STATUS_FIELD_NAME = "status";

    /**
     * The type of a user defined, customized field
     */
    public static final String FIELD_TYPE_CUSTOMIZABLE = "customizable";

    public static final String MULTISELECT_FIELD_VALUE_TYPE = "field_value";
    
    /**
     * This is the same 30-member limit as the text and date counts in DocumentConstants.
     */
    public static final int FIELD_VALUE_NUM_MEMBERS = 30;

    public static final String MULTISELECT_USER_TYPE = "sfuser";
    
    /**
     * Field types
     */
    public static final String FIELD_TYPE_USERDEFINED = "userdefined";

    public static final String FIELD_TYPE_SYSTEMDEFINED = "systemdefined";

    public static final String FIELD_TYPE_SEPARATOR = "separator";

    /**
     * Column names of field table
     */
    public static final String COLUMN_NAME_FIELD_NAME = "name";

    public static final String COLUMN_NAME_FIELD_ID = "id";

    public static final String COLUMN_NAME_FIELD_DISPLAY_TYPE = "displayType";
    
    public static final String COLUMN_NAME_FIELD_DISPLAY_SIZE = "displaySize";

    public static final String COLUMN_NAME_FIELD_IS_REQUIRED = "isRequired";

    public static final String COLUMN_NAME_FIELD_IS_DISABLED = "isDisabled";

    public static final String COLUMN_NAME_FIELD_IS_HIDDEN_ON_CREATE = "isHiddenOnCreate";

    /**
     * The member prefix of a field value field (e.g. fv01,
     * fv02, etc)
     */
    public static final String FIELD_VALUE_MEMBER_PREFIX = "fv";

    public static final String TEXT_MEMBER_PREFIX = "text";

    public static final String DATE_MEMBER_PREFIX = "d";
    
    /**
     * Possible value for multi-select field
     */
    public static final String MEMBER_NAME_MULTISELECT = "multiselect";

    public static final String MEMBER_NAME_USER = "user";

    /**
     * Possible single-select field filter
     *
     * Attribute name for field search context
     *
     */

    public static final String USER_FILTER_ALL = "user_all";
    public static final String USER_FILTER_PROJECT_MEMBER = "user_proj_member";
    public static final String USER_FILTER_EDIT_PERMISSION = "user_edit_permission";
    public static final String USER_FILTER_ROLES = "user_roles";
    public static final String SELECTED_ROLE_IDS = "selectedRoleIds";

    /**
     * A special field value 'none' for single-select field
     */
    public static final String NONE_FIELD_VALUE = "None";

    /**
     * Distinct from NONE_FIELD_VALUE "None"; "---" is the same string as
     * DocumentConstants.EMPTY_COMMENT.
     */
    public static final String NULL_FIELD_VALUE = "---";

    /**
     * Maximum length is a field name or field value is 255. Longer titles
     * are clipped to 255 characters.
     */
    public static final int TITLE_FIELD_MAX_LENGTH = 255;
    /**
     * Field values are held in a comma-separated string in artifact table.
     */
    public static final String FIELD_VALUES_DELIMITER = ",";

    /**
     * Character used to separate dates when building their display name.
     */
    public static final String COLUMN_NAME_SEPERATOR = "-";

    /**
     * The supported field display types. Note: these should always be synchronized with
     * the supported field UI components we use.
     */
    public static final String DISPLAY_TYPE_TEXT = "TEXT";
    /**
     * Single-select fields use the display type "DROPDOWN", not "SINGLESELECT", and it is compared
     * as a stored string.
     */
    public static final String DISPLAY_TYPE_SINGLESELECT = "DROPDOWN";
    // IMPORTANT:  display type is still DATE even if this field also contains a time value.
    // That way there is only one constant in the UI that handles it.
    public static final String DISPLAY_TYPE_DATE = "DATE";
    public static final String DISPLAY_TYPE_MULTISELECT = "MULTISELECT";
    public static final String DISPLAY_TYPE_USER = "USER";

    /**
     * Returns true for IDs starting with "fv" or "text", for example "fv01" or "text3"; date
     * members with prefix "d" are not special. Only the prefix is checked, so any ID beginning
     * with these letters counts. A null ID throws NullPointerException.
     */
    public static boolean isSpecialField(String fieldId) {
    	if (fieldId.startsWith(FIELD_VALUE_MEMBER_PREFIX)
    			|| fieldId.startsWith(TEXT_MEMBER_PREFIX))
    		return true;
    	else
    		return false;
    }
}
