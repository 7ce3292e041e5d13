/*
 * Holds a name and an ascending flag in a bean that Apache Axis can serialize, through its
 * no-argument constructor and getter and setter pairs. registerTypeMappings binds the class to its
 * qualified name on a Call, so the type can be sent and received. equals checks the name
 * null-safely, then the flag.
 */
package com.jalvinex.sf.soap44.types;

import java.text.SimpleDateFormat;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP-safe object to hold data about a sortKey.
 */
public class SoapSortKey {


    /**
     * With this constructor, mAscending keeps the boolean default of false until setAscending is
     * called.
     */
    public SoapSortKey() {
    }

    public SoapSortKey(String name, boolean ascending) {
        mName = name;
        mAscending = ascending;
    }

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");

    private String mName;

    private boolean mAscending;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isAscending() {
        return mAscending;
    }

    public void setAscending(boolean ascending) {
        mAscending = ascending;
    }

    /**
     * Register type mappings with given call.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = SoapSortKey.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
    }


    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SoapSortKey)) {
            return false;
        }
        SoapSortKey soapFilter = (SoapSortKey) o;

        if (mName == null) {
            if (soapFilter.getName() != null) {
                return false;
            }
        } else {

            if (!mName.equals(soapFilter.getName())) {
                return false;
            }
        }
        // Equal names are not enough: a key sorting up and one sorting down on the same name are
        // different keys.
        if (mAscending != soapFilter.isAscending()) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Only the name is hashed, so keys that differ only in direction collide, while equal keys
        // still get equal hashes.
        return mName == null ? 0 : mName.hashCode();
    }


}
