/*
 * A SOAP bean for one allowed value of a field, plus a value class marking that value as part of
 * an open or a closed set. setValue stores the result of SoapSafeString.getContent, while
 * setValueClass stores its argument unchecked. registerTypeMappings binds the class to Axis bean
 * serialization under a fixed QName.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

public class FieldValueSoapDO {
    /**
     * Value class marking a value that is open to other user-entered values.
     */
    public static final String VALUE_CLASS_OPEN = "Open";

    /**
     * Value class marking a value out of a closed set of acceptable values.
     */
    public static final String VALUE_CLASS_CLOSED = "Close";

    private String value;

    /**
     * This is not checked against the two constants. FieldValueSoapDOMarshaler writes the literal
     * "Close", which equals VALUE_CLASS_CLOSED.
     */
    private String valueClass;

    public FieldValueSoapDO() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = SoapSafeString.getContent(value);
    }

    public String getValueClass() {
        return valueClass;
    }

    public void setValueClass(String valueClass) {
        this.valueClass = valueClass;
    }

    public static void registerTypeMappings(Call call) {
        call.registerTypeMapping(FieldValueSoapDO.class,
                                 new QName(SfQName.WEBSERVICES_NAMESPACE, "FieldValueSoapDO"),
                                 org.apache.axis.encoding.ser.BeanSerializerFactory.class,
                                 org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
    }
}
