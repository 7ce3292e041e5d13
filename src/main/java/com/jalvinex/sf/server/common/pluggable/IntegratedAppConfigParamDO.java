/*
 * A serializable bean describing one configuration parameter: its title, name, description,
 * default value, display type, value type and maximum length. IntegratedAppConfig carries an array
 * of these and calls the static registerTypeMappings so that Apache Axis can serialize and
 * deserialize them as beans on a SOAP call.
 */
package com.jalvinex.sf.server.common.pluggable;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class IntegratedAppConfigParamDO implements Serializable
{
    /**
     * Every string field starts as null and is stored exactly as passed to its setter.
     */
    private String mTitle;
    private String mName;
    private String mDescription;
    private String mDefaultValue;
    private String mDisplayType;
    private String mValueType;
    /**
     * Holds 0 until setMaxLength is called; the setter stores any int as given.
     */
    private int mMaxLength;

    /**
     * @return the title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     *
     * @param title
     */
    public void setTitle(String title)
    {       this.mTitle=title;
    }

    /**
     * @return the name
     */
    public String getName() {
        return mName;
    }
    /**
     *
     * @param name
     */
    public void setName(String name)
    {
        this.mName=name;
    }
    /**
     * @return the description
     */
    public String getDescription() {
        return mDescription;
    }
    /**
     *
     * @param description
     */
    public void setDescription(String description)
    {
        this.mDescription=description;
    }
    /**
     * @return the defaultValue
     */
    public String getDefaultValue() {
        return mDefaultValue;
    }
    /**
     *
     * @param defaultValue
     */
    public void setDefaultValue(String defaultValue)
    {
        this.mDefaultValue=defaultValue;
    }
    /**
     * @return the displayType
     */
    public String getDisplayType() {
        return mDisplayType;
    }
    /**
     * @param  displayType
     */
    public void setDisplayType(String displayType)
    {
        this.mDisplayType=displayType;
    }
    /**
     * @return the valueType
     */
    public String getValueType() {
        return mValueType;
    }
    /**
     * @param  valueType
     */
    public void setValueType(String valueType)
    {
        this.mValueType=valueType;
    }
    /**
     * @return maxLength 
     */
    public int getMaxLength() {
        return mMaxLength;
    }
    /**
     * @param maxLength
     */
    public void setMaxLength(int maxLength)
    {
        this.mMaxLength=maxLength;
    }

    /**
     * Static, so IntegratedAppConfig.registerTypeMappings can call it without an instance; it
     * binds this class to bean serializer and deserializer factories on the given Call.
     */
    public static void registerTypeMappings(Call inCall)
    {
        Class myClass = IntegratedAppConfigParamDO.class;
        // Uses namespace qConfigParamDO with the class name as the local part, a different
        // namespace from the one IntegratedAppConfig registers, so the two types get distinct XML
        // names.
        QName qn = new QName( "qConfigParamDO", IntegratedAppConfigParamDO.class.getName());
        inCall.registerTypeMapping(myClass, qn,
                new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));

    }

}
