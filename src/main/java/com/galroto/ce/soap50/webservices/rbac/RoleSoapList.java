/*
 * Wraps role rows in an array so Axis serializes the list as one bean with a dataRows property.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Holds an array of role rows for Axis bean serialization.
 */
public class RoleSoapList {
    private RoleSoapRow[] mDataRows;

    public RoleSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(RoleSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RoleSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Registering the row type here means one call on the list prepares the Call for both the
        // wrapper and its elements.
        RoleSoapRow.registerTypeMappings(call);
    }
}
