/*
 * Describes the configuration of one tracker field as a SOAP data object extending ObjectSoapDO.
 * String constants name field kinds, value kinds and user-filter modes. Private fields hold the
 * field's settings, and each field has a get/set pair. A static method takes an Axis client Call.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.webservices.tracker.TrackerFieldValueSoapDO;

import org.apache.axis.client.Call;

/**
 * This class is meant to hold the configuration data for tracker fields.<br>
 */

public class TrackerFieldSoapDO extends ObjectSoapDO {
    /**
     * Field-kind codes are lower-case and hyphenated. Multi-select-user is a separate code from
     * multi-select, so a check against one does not match the other.
     */
    public static final String FIELD_TYPE_TEXT = "text";
    public static final String FIELD_TYPE_SINGLE_SELECT = "single-select";
    public static final String FIELD_TYPE_MULTISELECT = "multi-select";
    public static final String FIELD_TYPE_MULTISELECT_USER = "multi-select-user";
    public static final String FIELD_TYPE_DATE = "date";

    /**
     * Value-kind codes are capitalised, unlike the field-kind codes. A case-sensitive comparison
     * such as String.equals must match them exactly: "String" equals FIELD_VALUE_TYPE_STRING, but
     * "string" does not.
     */
    public static final String FIELD_VALUE_TYPE_STRING = "String";
    public static final String FIELD_VALUE_TYPE_INTEGER = "Integer";
    public static final String FIELD_VALUE_TYPE_USER = "User";
    public static final String FIELD_VALUE_TYPE_DATE = "Date";

    /**
     * The two user-filter codes use underscores, not the hyphens of the field-kind codes.
     */
    public static final String FIELD_USER_FILTER_PROJECT_MEMBER = "user_proj_member";
    public static final String FIELD_USER_FILTER_ALL = "user_all";

    /**
     * Instance fields are private and have no initialisers. Until a value is set, the String and
     * array fields default to null, the booleans to false and the ints to 0.
     */
    private String name;
    private String fieldType;
    private String valueType;
    private boolean required;
    private boolean disabled;
    private boolean hiddenOnCreate;
    /**
     * Elements come from the tracker package's TrackerFieldValueSoapDO. The array holds value
     * objects, not plain strings.
     */
    private TrackerFieldValueSoapDO[] fieldValues;
    /**
     * displaySize and displayLines are primitive ints, so an unset value reads as 0 rather than
     * null.
     */
    private int displaySize;
    private int displayLines;
    private String defaultTextValue;
    private String userFilter;
    /**
     * Holds usernames as a String array, while fieldValues holds typed value objects.
     */
    private String[] defaultUsernames;

    public TrackerFieldSoapDO() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.webservices.sfmain.ObjectSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap44.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap44.webservices.sfmain.ObjectSoapDO cannot be resolved to a type\n\tSfQName cannot be resolved\n\tObjectSoapDO cannot be resolved\n");
    }

    public String getName() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setName(String name) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getFieldType() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setFieldType(String fieldType) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getValueType() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setValueType(String valueType) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The boolean accessors use the get prefix rather than is, for example getRequired,
     * getDisabled and getHiddenOnCreate.
     */
    public boolean getRequired() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setRequired(boolean required) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public boolean getDisabled() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDisabled(boolean disabled) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public boolean getHiddenOnCreate() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setHiddenOnCreate(boolean hiddenOnCreate) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public TrackerFieldValueSoapDO[] getFieldValues() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setFieldValues(TrackerFieldValueSoapDO[] fieldValues) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public int getDisplaySize() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDisplaySize(int displaySize) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public int getDisplayLines() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDisplayLines(int displayLines) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getDefaultTextValue() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDefaultTextValue(String defaultTextValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getUserFilter() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setUserFilter(String userFilter) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String[] getDefaultUsernames() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDefaultUsernames(String[] defaultUsernames) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Being static, it needs no TrackerFieldSoapDO instance. The Axis Call is its only input.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tObjectSoapDO cannot be resolved\n");
    }
}
