/*
 * Serialized by Axis through its getters and setters. Unlike most row beans in this package, no
 * setter passes text through SoapSafeString, so values are stored exactly as given.
 * registerTypeMappings binds the class to its qualified name on a call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Flat group row with id, full name and description.
 */
public class Group2SoapRow {
    private String mFullName;
    private String mDescription;
    /**
     * Guid string of the group, set by Group2SoapListMarshaler from the server row's id.
     */
    private String mId;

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

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = Group2SoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
