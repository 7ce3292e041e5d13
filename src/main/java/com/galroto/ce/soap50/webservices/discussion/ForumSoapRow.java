/*
 * Adds no fields of its own, so a forum row gets its own Axis bean mapping and QName while reusing
 * the folder row fields.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapRow;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One forum of a ForumSoapList; it has the fields of FolderSoapRow.
 */
public class ForumSoapRow extends FolderSoapRow {
    /**
     * Maps this class first, then calls the FolderSoapRow registration for the inherited part.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ForumSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        FolderSoapRow.registerTypeMappings(call);
    }
}
