/*
 * SOAP bean that carries the project-linked rows as one array, plus the Axis type registration
 * that lets a Call serialize and deserialize it under the name SfQName gives the class.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of LinkPluggableComponentSoapRow.
 */
public class LinkPluggableComponentSoapList {
    private LinkPluggableComponentSoapRow[] mDataRows;

    public LinkPluggableComponentSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(LinkPluggableComponentSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = LinkPluggableComponentSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Registering the list also registers its row type, so callers need register only the list
        // for the nested array to serialize.
        LinkPluggableComponentSoapRow.registerTypeMappings(call);
    }
}
