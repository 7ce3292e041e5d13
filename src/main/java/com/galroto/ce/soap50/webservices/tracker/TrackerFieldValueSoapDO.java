/*
 * Holds one tracker field value as a SOAP bean: its id, text, value class and default flag.
 * registerTypeMappings lets an Axis call map the class through its getter and setter pairs.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One value of a tracker field: its id, text, value class and whether it is the default.
 */
public class TrackerFieldValueSoapDO {
    private String mId;
    private String mValue;
    private String mValueClass;
    private boolean mIsDefault;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * The text is passed through SoapSafeString.makeSafe before it is stored, so getValue returns
     * that result rather than the raw argument.
     */
    public void setValue(String value) {
        mValue = SoapSafeString.makeSafe(value);
    }

    public String getValueClass() {
        return mValueClass;
    }

    public void setValueClass(String valueClass) {
        mValueClass = valueClass;
    }

    /**
     * Bean introspection reads getIsDefault as a property named isDefault, not default.
     */
    public boolean getIsDefault() {
        return mIsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        mIsDefault = isDefault;
    }

    /**
     * Every field is a String or a boolean, so no other bean is registered here.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = TrackerFieldValueSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
