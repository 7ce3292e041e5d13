/*
 * Carries a tracker field's definition as a SOAP data object: its name, field type and value type,
 * its required, disabled and hidden-on-create flags, its permitted values, display size and lines,
 * and default text. registerTypeMappings must run on an Axis Call before the class is sent or
 * received, binding it to its XML qualified name with serializer and deserializer factories. The
 * other members are plain getter and setter pairs over private fields, without validation.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.*;
import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.tracker.TrackerFieldValueSoapDO;

import org.apache.axis.client.Call;

/**
 * This class encapsulates the tracker field for soap.
 */
public class TrackerFieldSoapDO extends ObjectSoapDO
{
    public static void registerTypeMappings (Call call)
    {
        // The namespace and local name appear three times here and must stay identical for the
        // mapping and both factories.
        call.registerTypeMapping(TrackerFieldSoapDO.class,
                                 new SfQName("urn:TrackerFieldSoapDO", "TrackerFieldSoapDO"),
                                 new BeanSerializerFactory(TrackerFieldSoapDO.class,
                                             new SfQName("urn:TrackerFieldSoapDO", "TrackerFieldSoapDO")),
                                 new BeanDeserializerFactory(TrackerFieldSoapDO.class,
                                             new SfQName("urn:TrackerFieldSoapDO", "TrackerFieldSoapDO")));

        // After its own mapping, this runs the superclass's registration on the same Call.
        ObjectSoapDO.registerTypeMappings(call);
    }
    /**
     * Known fieldType values; the setter accepts any string, so these are not enforced.
     */
    public static final String FIELD_TYPE_TEXT = "text";
    public static final String FIELD_TYPE_SINGLE_SELECT = "single-select";
    public static final String FIELD_TYPE_MULTISELECT = "multi-select";
    /**
     * Known valueType values, which setValueType also does not check.
     */
    public static final String FIELD_VALUE_TYPE_STRING = "String";
    public static final String FIELD_VALUE_TYPE_INTEGER = "Integer";



    public TrackerFieldSoapDO()
    {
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
     * Hands out the stored array reference, not a copy; null if never set.
     */
    public TrackerFieldValueSoapDO [] getFieldValues () {
        return fieldValues;
    }

    public void setFieldValues (TrackerFieldValueSoapDO [] fieldValues) {
        this.fieldValues = fieldValues;
    }

    /**
     * Zero until set; no range is checked here or in setDisplayLines.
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
     * With no initializers, a new instance holds nulls, false flags and zero sizes until its
     * setters run.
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
}
