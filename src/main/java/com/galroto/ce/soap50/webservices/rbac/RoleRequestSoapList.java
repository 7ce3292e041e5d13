/*
 * Holds role requests as an array so Axis can serialize the list as a bean with a single dataRows
 * property. registerTypeMappings must be called on a Call before that call sends or receives this
 * type.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of RoleRequestSoapRow.
 */
public class RoleRequestSoapList {
    private RoleRequestSoapRow[] mDataRows;

    public RoleRequestSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(RoleRequestSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RoleRequestSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The row type is registered too, because the array elements need their own mapping.
        RoleRequestSoapRow.registerTypeMappings(call);
    }
}
