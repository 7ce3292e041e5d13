/*
 * Wraps an array of ArtifactDetail2SoapRow so that Axis can move the set as one bean.
 * registerTypeMappings registers this class first and then the row type, which in turn registers
 * SoapFieldValues, so one call covers every type the list can contain.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis bean that wraps an array of ArtifactDetail2SoapRow. The array is exposed as the "dataRows" property.
 */
public class ArtifactDetail2SoapList {
    /**
     * Stored and returned by reference, and null until setDataRows is called.
     */
    private ArtifactDetail2SoapRow[] mDataRows;

    public ArtifactDetail2SoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ArtifactDetail2SoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ArtifactDetail2SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ArtifactDetail2SoapRow.registerTypeMappings(call);
    }
}
