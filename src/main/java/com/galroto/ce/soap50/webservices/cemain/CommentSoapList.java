/*
 * Wraps an array of CommentSoapRow as an Axis bean and registers bean serializer and deserializer
 * mappings for it and its row type on a Call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of CommentSoapRow.
 */
public class CommentSoapList {
    private CommentSoapRow[] mDataRows;

    public CommentSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(CommentSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Maps this class to its SfQName QName for both directions on the given Call.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = CommentSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Registering the element class also lets the array field serialize.
        CommentSoapRow.registerTypeMappings(call);
    }
}
