/*
 * Wraps an array of RoleGroupSoapRow, one per group holding a role, for sending as one bean.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Holds an array of role-group rows for Axis bean serialization.
 */
public class RoleGroupSoapList {
    /**
     * Null until set; RoleGroupSoapListMarshaler sets a possibly empty array.
     */
    private RoleGroupSoapRow[] mDataRows;

    public RoleGroupSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(RoleGroupSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RoleGroupSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Also registers the row type, which the array's elements need.
        RoleGroupSoapRow.registerTypeMappings(call);
    }
}
