/*
 * Holds a group's full name and description on top of the common object fields of ObjectSoapDO, as
 * a JavaBean that Axis can turn into SOAP and back. Callers must run registerTypeMappings on a
 * Call before this type is sent or received through it.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Represents group information in the format used for the soap client.
 */
public class GroupSoapDO extends ObjectSoapDO {
    private String mFullName;
    private String mDescription;

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Maps this class to its qualified name with bean factories, then registers ObjectSoapDO as
     * well, since the inherited fields are part of this bean.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = GroupSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ObjectSoapDO.registerTypeMappings(call);
    }
}
