/*
 * Stores a name/value map as two string arrays with bean accessors, registers the class with an
 * Axis Call for bean serialization under a QName in the shared type namespace, and compares
 * instances by array contents.
 */
package com.jalvinex.sf.soap44.types;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * This class is used to represent data in a name/value map as parallel arrays of names and values.
 */
public class SoapNamedValues {
    private String[] mNames;
    private String[] mValues;

    public String[] getNames() {
        return mNames;
    }

    public void setNames(String[] names) {
        mNames = names;
    }

    public String[] getValues() {
        return mValues;
    }

    public void setValues(String[] values) {
        mValues = values;
    }

    /**
     * The QName's local part is SoapNamedValues, so the Call can serialize and deserialize this
     * class as a bean of that type.
     */
    public static void registerTypeMappings(Call call) {
        Class beanClass = SoapNamedValues.class;
        QName qName = SfQName.getQName(beanClass);
        call.registerTypeMapping(beanClass, qName, new BeanSerializerFactory(beanClass, qName),
                new BeanDeserializerFactory(beanClass, qName));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoapNamedValues)) {
            return false;
        }
        SoapNamedValues soapNamedValues = (SoapNamedValues) obj;
        // Arrays.equals compares element by element, and a null array matches only another null
        // array.
        if (!Arrays.equals(mNames, soapNamedValues.mNames)) {
            return false;
        }
        if (!Arrays.equals(mValues, soapNamedValues.mValues)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two arrays that equals compares, so equal instances get equal hashes;
        // Arrays.hashCode gives 0 for null.
        return 31 * Arrays.hashCode(mNames) + Arrays.hashCode(mValues);
    }
}
