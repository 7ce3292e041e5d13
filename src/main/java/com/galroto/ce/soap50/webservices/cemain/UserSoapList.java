/*
 * Wraps the UserSoapRow array that UserSoapListMarshaler builds, so a whole user list travels as
 * one SOAP bean.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Holds an array of UserSoapRow entries.
 */
public class UserSoapList {
    private UserSoapRow[] mDataRows;

    public UserSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(UserSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = UserSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Also registers the row type, which the array elements need.
        UserSoapRow.registerTypeMappings(call);
    }
}
