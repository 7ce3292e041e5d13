/*
 * SOAP bean for one configuration parameter; Axis's bean factories serialize its get/set pairs
 * under the XML name SfQName gives the class. PluggableComponentParameterSoapDOMarshaler copies
 * all seven fields to and from the server-side PluggableComponentParameterDO.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of one configuration parameter of an integrated application, with its value.
 */
public class PluggableComponentParameterSoapDO {
    private String mName;
    private String mTitle;
    private String mDescription;
    private String mDisplayType;
    private String mValueType;
    private String mDefaultValue;
    /**
     * A primitive, so it is false when never set, and it cannot be null the way the string fields
     * can.
     */
    private boolean mEditable;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(String displayType) {
        mDisplayType = displayType;
    }

    public String getValueType() {
        return mValueType;
    }

    public void setValueType(String valueType) {
        mValueType = valueType;
    }

    public String getDefaultValue() {
        return mDefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        mDefaultValue = defaultValue;
    }

    /**
     * Named with get rather than is; the marshaler calls it by this name.
     */
    public boolean getEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    /**
     * Registers only this class, because none of its fields is another bean type.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = PluggableComponentParameterSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
