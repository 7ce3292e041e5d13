/*
 * Carries an array of tracker rows as a SOAP bean and tells an Axis call how to map it.
 * registerTypeMappings maps this class to its qualified name with bean serializer and deserializer
 * factories.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping the tracker rows the second version of the tracker calls return.
 */
public class Tracker2SoapList {
    private TrackerSoapRow[] mDataRows;

    public TrackerSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(TrackerSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = Tracker2SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The row type is registered as well, so the call can map each element of the data rows
        // array.
        TrackerSoapRow.registerTypeMappings(call);
    }
}
