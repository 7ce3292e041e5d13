/*
 * Carries a tracker field's definition as a SOAP data object: its name, field type and value type,
 * its required, disabled and hidden-on-create flags, its permitted values, display size and lines,
 * and default text, plus a user filter and default usernames for user fields. Callers must run
 * registerTypeMappings on an Axis Call before sending or receiving it, so the class is bound to
 * its XML qualified name with serializer and deserializer factories. The other members are plain
 * getter and setter pairs over private fields, with no checking or conversion between them.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.*;
import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.tracker.TrackerFieldValueSoapDO;

import org.apache.axis.client.Call;

/**
 * This object to externalize the TrackerFieldDO.
 */
public class TrackerField2SoapDO extends ObjectSoapDO {

    public static void registerTypeMappings (Call call) {
	// The same namespace and local name are passed to the mapping and to both factories, so they
	// must stay identical; changing one of the three alone leaves them out of step.
	call.registerTypeMapping(TrackerField2SoapDO.class,
				 new SfQName("urn:TrackerField2SoapDO", "TrackerField2SoapDO"),
				 new BeanSerializerFactory(TrackerField2SoapDO.class,
							   new SfQName("urn:TrackerField2SoapDO", "TrackerField2SoapDO")),
				 new BeanDeserializerFactory(TrackerField2SoapDO.class,
							     new SfQName("urn:TrackerField2SoapDO", "TrackerField2SoapDO")));
	// Runs the superclass's registration on the same Call, after this class's own mapping.
	ObjectSoapDO.registerTypeMappings(call);
    }

    /**
     * Known values for the fieldType property; setFieldType stores any string, so nothing ties the
     * field to this list.
     */
    public static final String FIELD_TYPE_TEXT = "text";
    public static final String FIELD_TYPE_SINGLE_SELECT = "single-select";
    public static final String FIELD_TYPE_MULTISELECT = "multi-select";
    public static final String FIELD_TYPE_MULTISELECT_USER = "multi-select-user";
    public static final String FIELD_TYPE_DATE = "date";

    /**
     * Known values for the valueType property, which setValueType likewise does not check.
     */
    public static final String FIELD_VALUE_TYPE_STRING = "String";
    public static final String FIELD_VALUE_TYPE_INTEGER = "Integer";
    public static final String FIELD_VALUE_TYPE_USER = "User";
    public static final String FIELD_VALUE_TYPE_DATE = "Date";

    /**
     * Known values for the userFilter property, which setUserFilter does not check either.
     */
    public static final String FIELD_USER_FILTER_PROJECT_MEMBER = "user_proj_member";
    public static final String FIELD_USER_FILTER_ALL = "user_all";

    public TrackerField2SoapDO() {
    }

    public String getName () {
	return name;
    }
    
    public void setName (String name) {
	this.name = name;
    }

    public String getFieldType () {
	return fieldType;
    }
    
    public void setFieldType (String fieldType) {
	this.fieldType = fieldType;
    }

    public String getValueType () {
	return valueType;
    }
    
    public void setValueType (String valueType) {
	this.valueType = valueType;
    }
    
    public boolean getRequired () {
	return required;
    }
    
    public void setRequired (boolean required) {
	this.required = required;
    }

    public boolean getDisabled () {
	return disabled;
    }
    
    public void setDisabled (boolean disabled) {
	this.disabled = disabled;
    }

    public boolean getHiddenOnCreate () {
	return hiddenOnCreate;
    }
    
    public void setHiddenOnCreate(boolean hiddenOnCreate) {
	this.hiddenOnCreate = hiddenOnCreate;
    }
    
    /**
     * Returns the stored array itself, not a copy, so changes to its elements are seen by this
     * object; null if never set.
     */
    public TrackerFieldValueSoapDO [] getFieldValues () {
	return fieldValues;
    }

    public void setFieldValues (TrackerFieldValueSoapDO [] fieldValues) {
	this.fieldValues = fieldValues;
    }
    
    /**
     * Zero until set, as is displayLines; no range is enforced by either setter.
     */
    public int getDisplaySize () {
	return displaySize;
    }

    public void setDisplaySize (int displaySize) {
	this.displaySize = displaySize;
    }
    

    public int getDisplayLines () {
	return displayLines;
    }

    public void setDisplayLines (int displayLines) {
	this.displayLines = displayLines;
    }

    public String getDefaultTextValue () {
	return defaultTextValue;
    }

    public void setDefaultTextValue (String defaultTextValue) {
	this.defaultTextValue = defaultTextValue;
    }

    /**
     * For Multi-select-user fields, some may want to restrict the set of users to Project Members etc
     * @return the user filter
     */
    public String getUserFilter () {
	return userFilter;
    }

    public void setUserFilter (String userFilter) {
	this.userFilter = userFilter;
    }

    /**
     * For Multi-select-user fields, this array is set if the fields have defaulted values
     * @return string array of usernames
     */
    public String [] getDefaultUsernames () {
	return defaultUsernames;
    }

    /**
     * Keeps the caller's array reference without copying it; null if never set.
     */
    public void setDefaultUsernames (String [] defaultUsernames) {
	this.defaultUsernames = defaultUsernames;
    }

    /**
     * The fields have no initializers, so an object from the no-argument constructor holds nulls,
     * false flags and zero sizes until its setters are called.
     */
    private String name;
    private String fieldType;
    private String valueType;
    private boolean required;
    private boolean disabled;
    private boolean hiddenOnCreate; 
    private TrackerFieldValueSoapDO [] fieldValues;
    private int displaySize;
    private int displayLines;
    private String defaultTextValue;
    private String userFilter;
    private String [] defaultUsernames;
}
