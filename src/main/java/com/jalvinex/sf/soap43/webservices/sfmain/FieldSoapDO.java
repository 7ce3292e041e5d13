package com.jalvinex.sf.soap43.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * <p>
 * Wraps a <code>DataColumnSchema</code> within a SOAP bean.
 * </p>
 */
public class FieldSoapDO extends ObjectSoapDO {

    /**
     * fieldType holds exactly one of these three strings, chosen by FieldDisplayTypeMarshaler.
     * Clients receive the literal text, so changing a value changes the wire format.
     */
    public static final String FIELD_TYPE_TEXT = "text";

    public static final String FIELD_TYPE_SINGLE_SELECT = "single-select";

    public static final String FIELD_TYPE_MULTISELECT = "multi-select";

    /**
     * FieldSoapDOMarshaler sets only the String value type, for both text and selection fields.
     */
    public static final String FIELD_VALUE_TYPE_STRING = "String";

    public static final String FIELD_VALUE_TYPE_INTEGER = "Integer";

    /**
     * The name or label of this field
     */
    private String name;

    /**
     * The type of field -- "text", "single-select" or "multi-select"
     */
    private String fieldType;

    /**
     * The type of the field value -- currently either
     * "String" or "Integer".
     */
    private String valueType;

    /**
     * FieldSoapDOMarshaler sets this to false for every field, and does the same for disabled.
     */
    private boolean required;

    //disabling a field means that it can't be changed.
    private boolean disabled;

    /**
     * The default value of this field.
     */
    private String defaultValue;

    /**
     * The possible values that can be set to fill in this field.
     */
    private FieldValueSoapDO[] fieldValues;

    public FieldSoapDO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public FieldValueSoapDO[] getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(FieldValueSoapDO[] fieldValues) {
        this.fieldValues = fieldValues;
    }

    /**
     * Also registers FieldValueSoapDO, the element type of fieldValues, and ObjectSoapDO, the base
     * class. One call therefore covers every type a FieldSoapDO carries.
     */
    public static void registerTypeMappings(Call call) {
        call.registerTypeMapping(FieldSoapDO.class,
                                 new QName(SfQName.WEBSERVICES_NAMESPACE, "FieldSoapDO"),
                                 org.apache.axis.encoding.ser.BeanSerializerFactory.class,
                                 org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
        FieldValueSoapDO.registerTypeMappings(call);
        ObjectSoapDO.registerTypeMappings(call);
    }
}
