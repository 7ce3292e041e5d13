/*
 * Carries one permission of a component and the value it is mapped to as two Strings, with bean
 * accessors and an Axis type mapping.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of one permission an integrated application declares, and the permission it maps to.
 */
public class PluggablePermissionSoapDO {
    private String mPermission;
    private String mDapMappedTo;

    public String getPermission() {
        return mPermission;
    }

    public void setPermission(String permission) {
        mPermission = permission;
    }

    public String getDapMappedTo() {
        return mDapMappedTo;
    }

    public void setDapMappedTo(String dapMappedTo) {
        mDapMappedTo = dapMappedTo;
    }

    /**
     * Registers this class under the QName that SfQName gives it, with bean serializer and
     * deserializer factories for both directions.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = PluggablePermissionSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
