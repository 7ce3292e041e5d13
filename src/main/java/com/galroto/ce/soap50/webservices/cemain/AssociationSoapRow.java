/*
 * Bean for one association, read and written by Axis through its getter and setter pairs once
 * registerTypeMappings has mapped it.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean for one association: the origin object, the target object and the description of the link.
 */
public class AssociationSoapRow {
    private String mOriginId;
    private String mTargetId;
    private String mDescription;

    public String getOriginId() {
        return mOriginId;
    }

    public void setOriginId(String originId) {
        mOriginId = originId;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Only the description passes through SoapSafeString.makeSafe on the way in; the two ids are
     * stored exactly as given.
     */
    public void setDescription(String description) {
        mDescription = SoapSafeString.makeSafe(description);
    }

    /**
     * Registers the bean serializer and deserializer under the QName that SfQName derives from
     * this class. The row has no nested bean types, so nothing else is registered.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = AssociationSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
