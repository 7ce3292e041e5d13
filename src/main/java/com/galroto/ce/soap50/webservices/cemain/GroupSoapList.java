/*
 * Wraps an array of GroupSoapRow as one SOAP bean, so a whole list of groups travels as a single
 * value.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of GroupSoapRow.
 */
public class GroupSoapList {
    private GroupSoapRow[] mDataRows;

    public GroupSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(GroupSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Registers this wrapper and then GroupSoapRow, because the array elements need their own
     * mapping for the list to be serialized or read back.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = GroupSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        GroupSoapRow.registerTypeMappings(call);
    }
}
