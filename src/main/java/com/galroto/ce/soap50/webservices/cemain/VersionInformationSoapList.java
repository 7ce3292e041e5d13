/*
 * Wraps the VersionInformationSoapRow array built by VersionInformationSoapListMarshaler, so a
 * whole version list travels as one SOAP bean.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Holds an array of VersionInformationSoapRow entries.
 */
public class VersionInformationSoapList {
    private VersionInformationSoapRow[] mDataRows;

    public VersionInformationSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(VersionInformationSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = VersionInformationSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Also registers the row type, so the array elements can be serialized.
        VersionInformationSoapRow.registerTypeMappings(call);
    }
}
