/*
 * Holds the attachment rows of one SOAP reply as a JavaBean array that Axis writes through its
 * getter and setter, and registers the mappings this bean and its row type need on a call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Bean wrapper for the AttachmentSoapRow array sent over SOAP.
 */
public class AttachmentSoapList {
    /**
     * Null until setDataRows runs; the marshaler always sets an array, empty when there are no
     * rows.
     */
    private AttachmentSoapRow[] mDataRows;

    public AttachmentSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(AttachmentSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = AttachmentSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The array's element type needs its own mapping too, so the row bean is registered with
        // the list.
        AttachmentSoapRow.registerTypeMappings(call);
    }
}
