/*
 * Wraps an array of ArtifactSoapRow so that Axis can send the rows as one bean.
 * registerTypeMappings registers this class and then the row type.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of ArtifactSoapRow.
 */
public class ArtifactSoapList {
    /**
     * Stored and returned by reference, and null until set, with no check on its length or
     * contents.
     */
    private ArtifactSoapRow[] mDataRows;

    public ArtifactSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ArtifactSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ArtifactSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ArtifactSoapRow.registerTypeMappings(call);
    }
}
