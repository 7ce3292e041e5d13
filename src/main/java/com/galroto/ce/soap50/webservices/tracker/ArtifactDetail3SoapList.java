/*
 * Wraps detail rows for Axis under its own QName while reusing ArtifactDetail2SoapRow as the row
 * type, the same type that ArtifactDetail2SoapList carries. registerTypeMappings registers this
 * class and then that row type, which also brings in SoapFieldValues.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping the detail rows the third version of the detail calls return.
 */
public class ArtifactDetail3SoapList {
    /**
     * Holds the caller's array by reference, and is null until set.
     */
    private ArtifactDetail2SoapRow[] mDataRows;

    public ArtifactDetail2SoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ArtifactDetail2SoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ArtifactDetail3SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ArtifactDetail2SoapRow.registerTypeMappings(call);
    }
}
