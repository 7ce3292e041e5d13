/*
 * Adds no fields to FolderSoapRow and is mapped as a distinct bean type under its own QName, along
 * with the parent's mapping.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapRow;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One topic of a TopicSoapList; it has the fields of FolderSoapRow.
 */
public class TopicSoapRow extends FolderSoapRow {
    public static void registerTypeMappings(Call call) {
        Class myClass = TopicSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The parent is registered too, because every property this row has is inherited from
        // FolderSoapRow.
        FolderSoapRow.registerTypeMappings(call);
    }
}
