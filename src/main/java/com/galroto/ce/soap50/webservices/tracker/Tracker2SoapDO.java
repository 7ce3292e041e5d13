package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of a tracker as the second version of the tracker calls carry it.
 */
public class Tracker2SoapDO extends TrackerSoapDO {
    public static void registerTypeMappings(Call call) {
        Class myClass = Tracker2SoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        TrackerSoapDO.registerTypeMappings(call);
    }
}
