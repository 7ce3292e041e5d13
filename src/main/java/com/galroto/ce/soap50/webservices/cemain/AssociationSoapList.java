/*
 * Bean holding the rows of an association list; it maps itself and its row type for Axis bean
 * serialization.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Bean wrapper for the AssociationSoapRow array sent over SOAP.
 */
public class AssociationSoapList {
    private AssociationSoapRow[] mDataRows;

    public AssociationSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(AssociationSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Registering the list also registers AssociationSoapRow, because the array elements need
     * their own mapping. Callers therefore call only this method.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = AssociationSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        AssociationSoapRow.registerTypeMappings(call);
    }
}
