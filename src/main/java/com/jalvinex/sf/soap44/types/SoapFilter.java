/*
 * Holds a name and a value as two strings in a bean that Apache Axis can serialize, through its
 * no-argument constructor and getter and setter pairs. registerTypeMappings binds the class to its
 * qualified name on a Call, so the type can be sent and received. equals and hashCode compare both
 * fields, and two nulls count as equal.
 */
package com.jalvinex.sf.soap44.types;

import java.text.SimpleDateFormat;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP-safe object to hold data about a filter.
 */
public class SoapFilter {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");

    public SoapFilter() {
    }

    public SoapFilter(String name, String value) {
        mName = name;
        mValue = value;
    }


    private String mName;

    private String mValue;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    /**
     * Register type mappings with given call.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = SoapFilter.class;
        QName qn = SfQName.getQName(myClass);
        // Both factories get the same class and QName, so objects written under this name are read
        // back as SoapFilter.
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
    }


    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SoapFilter)) {
            return false;
        }
        SoapFilter soapFilter = (SoapFilter) o;

        if (mName == null) {
            if (soapFilter.getName() != null) {
                return false;
            }
        } else {

            if (!mName.equals(soapFilter.getName())) {
                return false;
            }
        }
        if (mValue == null) {
            if (soapFilter.getValue() != null) {
                return false;
            }
        } else {
            // Once the names match, the value comparison decides the result; a null value matches
            // only a null value.
            return mValue.equals(soapFilter.getValue());
        }
        return true;
    }

    public int hashCode() {
        // Adding the two hashes keeps equal objects on equal hashes. A null field counts as 0, so
        // ("a", null) and (null, "a") share a hash but are not equal.
        return (mName == null ? 0 : mName.hashCode()) + (mValue == null ? 0 : mValue.hashCode());
    }


}
