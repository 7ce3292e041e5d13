/*
 * Wraps an array of Role2SoapRow so that Axis can send a role list as one bean.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of Role2SoapRow.
 */
public class Role2SoapList {
    /**
     * Null until set; Role2SoapListMarshaler sets a possibly empty array.
     */
    private Role2SoapRow[] mDataRows;

    public Role2SoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(Role2SoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = Role2SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The row mappings are registered too, so that the array's element type is known to Axis.
        Role2SoapRow.registerTypeMappings(call);
    }
}
