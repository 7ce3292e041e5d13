/*
 * Holds an array of component rows as a JavaBean, so Axis can turn it into SOAP and back through
 * the bean serializer and deserializer registered here.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of PluggableComponentSoapRow.
 */
public class PluggableComponentSoapList {
    private PluggableComponentSoapRow[] mDataRows;

    public PluggableComponentSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(PluggableComponentSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = PluggableComponentSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The rows inside the array need their own mapping, so registering the list also registers
        // the row type.
        PluggableComponentSoapRow.registerTypeMappings(call);
    }
}
