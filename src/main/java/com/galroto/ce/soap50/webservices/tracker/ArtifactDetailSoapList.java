/*
 * Bundles ArtifactDetailSoapRow entries with a separate full-list size into one Axis bean.
 * registerTypeMappings registers this class and then the row type, which registers SoapFieldValues
 * in turn.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP Artifact Detail list
 */
public class ArtifactDetailSoapList {
    private ArtifactDetailSoapRow[] mDataRows;
    /**
     * Set independently of dataRows. Nothing here derives it from the array length, so it stays 0
     * until setFullListSize is called, even when rows are present.
     */
    private int mFullListSize;

    public ArtifactDetailSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ArtifactDetailSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public int getFullListSize() {
        return mFullListSize;
    }

    public void setFullListSize(int fullListSize) {
        mFullListSize = fullListSize;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ArtifactDetailSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ArtifactDetailSoapRow.registerTypeMappings(call);
    }
}
