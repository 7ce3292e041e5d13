/*
 * Bean holding the rows of an attachment list; it maps itself and its row type for Axis bean
 * serialization.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of Attachment2SoapRow.
 */
public class Attachment2SoapList {
    private Attachment2SoapRow[] mDataRows;

    public Attachment2SoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(Attachment2SoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Registering the list also registers Attachment2SoapRow, because the array elements need
     * their own mapping. Callers therefore call only this method.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = Attachment2SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        Attachment2SoapRow.registerTypeMappings(call);
    }
}
