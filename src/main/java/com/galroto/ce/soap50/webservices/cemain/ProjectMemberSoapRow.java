/*
 * Holds one project member's user name, full name and e-mail as a JavaBean, so Apache Axis can
 * serialize and deserialize it through its getter and setter pairs.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A generic marshal-able (and unmarshal-able) class for holding a project member's user name, full name and e-mail address.
 */
public class ProjectMemberSoapRow {
    private String mUserName;
    private String mFullName;
    private String mEmail;

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * Registers a bean serializer and deserializer for this class under the QName that SfQName
     * gives it. The Call needs this mapping before it can send or read this type. No other type is
     * registered because all three properties are strings.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ProjectMemberSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
