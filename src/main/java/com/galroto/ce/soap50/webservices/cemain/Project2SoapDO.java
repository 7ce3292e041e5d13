/*
 * Extends ProjectSoapDO with one locked flag, as a bean that Axis maps to and from SOAP.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of a project that also tells whether the project is locked.
 */
public class Project2SoapDO extends ProjectSoapDO {
    /**
     * Primitive, so it reads false until set.
     */
    private boolean mLocked;

    public boolean getLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    /**
     * Registers this class and then ProjectSoapDO, so the inherited part maps as well.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = Project2SoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ProjectSoapDO.registerTypeMappings(call);
    }
}
