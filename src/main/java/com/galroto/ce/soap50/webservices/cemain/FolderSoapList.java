/*
 * Declares no properties; it only binds itself to its qualified name on an Axis call, using bean
 * serializer and deserializer factories.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Base of the SOAP lists of folders.
 */
public class FolderSoapList {
    /**
     * Registers this class alone; no row type mapping is added here.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = FolderSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
