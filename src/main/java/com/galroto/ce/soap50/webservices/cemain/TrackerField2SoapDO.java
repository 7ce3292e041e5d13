/*
 * Describes one tracker field for SOAP: its name, field and value type, required, disabled and
 * hidden-on-create flags, selectable values, display size and lines, a default text, a user filter
 * and default user names. It is an Axis bean extending ObjectSoapDO. Its registration chains to
 * the parent and to TrackerFieldValueSoapDO so the nested value array can be serialized. Compared
 * with TrackerFieldSoapDO it adds the user filter and the default user names.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.tracker.TrackerFieldValueSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * This object to externalize the TrackerFieldDO.
 */
public class TrackerField2SoapDO extends ObjectSoapDO {
    private String mName;
    private String mFieldType;
    private String mValueType;
    /**
     * These primitive flags start as false, so a field whose flags were never set reads as not
     * required, not disabled and not hidden on create.
     */
    private boolean mRequired;
    private boolean mDisabled;
    private boolean mHiddenOnCreate;
    /**
     * Array of nested value beans, null until set. Each element needs the TrackerFieldValueSoapDO
     * mapping that registerTypeMappings adds.
     */
    private TrackerFieldValueSoapDO[] mFieldValues;
    /**
     * Display size and line count start at 0 when never set, and nothing here bounds them.
     */
    private int mDisplaySize;
    private int mDisplayLines;
    private String mDefaultTextValue;
    private String mUserFilter;
    /**
     * Plain string array, null until set. No mapping beyond this class's own is registered for it.
     */
    private String[] mDefaultUsernames;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getFieldType() {
        return mFieldType;
    }

    public void setFieldType(String fieldType) {
        mFieldType = fieldType;
    }

    public String getValueType() {
        return mValueType;
    }

    public void setValueType(String valueType) {
        mValueType = valueType;
    }

    /**
     * Named getRequired rather than isRequired. Bean introspection accepts get-style accessors for
     * booleans, so the property is still found.
     */
    public boolean getRequired() {
        return mRequired;
    }

    public void setRequired(boolean required) {
        mRequired = required;
    }

    public boolean getDisabled() {
        return mDisabled;
    }

    public void setDisabled(boolean disabled) {
        mDisabled = disabled;
    }

    public boolean getHiddenOnCreate() {
        return mHiddenOnCreate;
    }

    public void setHiddenOnCreate(boolean hiddenOnCreate) {
        mHiddenOnCreate = hiddenOnCreate;
    }

    public TrackerFieldValueSoapDO[] getFieldValues() {
        return mFieldValues;
    }

    public void setFieldValues(TrackerFieldValueSoapDO[] fieldValues) {
        mFieldValues = fieldValues;
    }

    public int getDisplaySize() {
        return mDisplaySize;
    }

    public void setDisplaySize(int displaySize) {
        mDisplaySize = displaySize;
    }

    public int getDisplayLines() {
        return mDisplayLines;
    }

    public void setDisplayLines(int displayLines) {
        mDisplayLines = displayLines;
    }

    public String getDefaultTextValue() {
        return mDefaultTextValue;
    }

    public void setDefaultTextValue(String defaultTextValue) {
        mDefaultTextValue = defaultTextValue;
    }

    public String getUserFilter() {
        return mUserFilter;
    }

    public void setUserFilter(String userFilter) {
        mUserFilter = userFilter;
    }

    public String[] getDefaultUsernames() {
        return mDefaultUsernames;
    }

    public void setDefaultUsernames(String[] defaultUsernames) {
        mDefaultUsernames = defaultUsernames;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = TrackerField2SoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ObjectSoapDO.registerTypeMappings(call);
        // Registers the element type of mFieldValues; without it Axis cannot serialize the
        // field-value array.
        TrackerFieldValueSoapDO.registerTypeMappings(call);
    }
}
