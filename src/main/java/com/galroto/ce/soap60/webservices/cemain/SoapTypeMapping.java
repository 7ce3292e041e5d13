/*
 * Registers ObjectSoapDO with the given Axis Call so that objects of that class are serialized and
 * deserialized as beans under the QName that SfQName.getQName derives for the class.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class SoapTypeMapping {
	public static void registerTypeMappings(Call call) {
        Class myClass;
        QName qn;

        myClass = ObjectSoapDO.class;
        qn = SfQName.getQName(myClass);
        // The same QName goes to both factories, so outgoing and incoming XML for ObjectSoapDO use
        // one name.
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
	}
}
