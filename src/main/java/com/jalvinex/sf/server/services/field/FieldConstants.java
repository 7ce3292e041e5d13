/*
 * Shared constants for custom field handling: field type names, column names, member-name
 * prefixes, user filter modes, placeholder values, delimiters and display type names, plus one
 * helper, isSpecialField, that sorts a field id by its prefix. Nothing here holds state; every
 * value is fixed when the class loads. The prefix constants matter most, because isSpecialField
 * matches ids against two of them, so changing their values changes which ids count as special.
 */
package com.jalvinex.sf.server.services.field;

public class FieldConstants
{

    public static final String STATUS_FIELD_NAME = "status";

    public static final String FIELD_TYPE_CUSTOMIZABLE = "customizable";

    public static final String MULTISELECT_FIELD_VALUE_TYPE = "field_value";

    public static final int FIELD_VALUE_NUM_MEMBERS = 30;

    public static final String MULTISELECT_USER_TYPE = "sfuser";

    public static final String FIELD_TYPE_USERDEFINED = "userdefined";

    public static final String FIELD_TYPE_SYSTEMDEFINED = "systemdefined";

    public static final String FIELD_TYPE_SEPARATOR = "separator";

    public static final String COLUMN_NAME_FIELD_NAME = "name";

    public static final String COLUMN_NAME_FIELD_ID = "id";

    public static final String COLUMN_NAME_FIELD_DISPLAY_TYPE = "displayType";

    public static final String COLUMN_NAME_FIELD_DISPLAY_SIZE = "displaySize";

    public static final String COLUMN_NAME_FIELD_IS_REQUIRED = "isRequired";

    public static final String COLUMN_NAME_FIELD_IS_DISABLED = "isDisabled";

    public static final String COLUMN_NAME_FIELD_IS_HIDDEN_ON_CREATE = "isHiddenOnCreate";

    /**
     * One of the two prefixes isSpecialField tests; matching is by prefix only, so "fv" and "fv12"
     * both count.
     */
    public static final String FIELD_VALUE_MEMBER_PREFIX = "fv";

    /**
     * Also tested by isSpecialField; any id starting with these four letters matches, for example
     * "text3" or "textarea".
     */
    public static final String TEXT_MEMBER_PREFIX = "text";

    /**
     * isSpecialField does not test this prefix, so an id such as "d1" returns false there.
     */
    public static final String DATE_MEMBER_PREFIX = "d";

    public static final String MEMBER_NAME_MULTISELECT = "multiselect";

    public static final String MEMBER_NAME_USER = "user";

    public static final String USER_FILTER_ALL = "user_all";

    public static final String USER_FILTER_PROJECT_MEMBER = "user_proj_member";

    public static final String USER_FILTER_EDIT_PERMISSION = "user_edit_permission";

    public static final String USER_FILTER_ROLES = "user_roles";

    public static final String SELECTED_ROLE_IDS = "selectedRoleIds";

    public static final String REPORTED_IN_REL_TITLE = "reportedInReleaseTitle";

    public static final String RESOLVED_IN_REL_TITLE = "resolvedInReleaseTitle";

    public static final String NONE_FIELD_VALUE = "None";

    public static final String NULL_FIELD_VALUE = "---";

    public static final int TITLE_FIELD_MAX_LENGTH = 255;

    public static final String FIELD_VALUES_DELIMITER = ",";

    /**
     * The name is spelled SEPERATOR; code that refers to it must use that spelling.
     */
    public static final String COLUMN_NAME_SEPERATOR = "-";

    public static final String DISPLAY_TYPE_TEXT = "TEXT";

    /**
     * The value is "DROPDOWN", not "SINGLESELECT", so matching on the name's wording will not find
     * it.
     */
    public static final String DISPLAY_TYPE_SINGLESELECT = "DROPDOWN";

    public static final String DISPLAY_TYPE_DATE = "DATE";

    public static final String DISPLAY_TYPE_MULTISELECT = "MULTISELECT";

    public static final String DISPLAY_TYPE_USER = "USER";

    public static final String DISPLAY_TYPE_FOLDER = "FOLDER";

    /**
     * Returns true when fieldId begins with "fv" or "text", case-sensitively: "fv1" gives true,
     * "FV1" and "d2" give false. A null fieldId throws NullPointerException at the first
     * startsWith call.
     */
    public static boolean isSpecialField(String fieldId)
    {
        if (fieldId.startsWith(FIELD_VALUE_MEMBER_PREFIX)
                || fieldId.startsWith(TEXT_MEMBER_PREFIX)) {
            return true;
        } else {
            return false;
        }
    }
}
