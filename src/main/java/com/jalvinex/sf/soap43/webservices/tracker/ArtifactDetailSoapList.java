/*
 * Wraps an array of ArtifactDetailSoapRow objects as one SOAP bean so a whole result set travels
 * as a single value. registerTypeMappings maps the list class and then the row class on the same
 * Call, so one call prepares Axis for both.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.types.SfQName;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The SOAP value object class for ArtifactDetailSoapList.
 */
public class ArtifactDetailSoapList {
    ArtifactDetailSoapRow[] mDataRows;

    public ArtifactDetailSoapList() {
    }

    public ArtifactDetailSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ArtifactDetailSoapRow[] rows) {
        mDataRows = rows;
    }

    public static void registerTypeMappings(Call call) {
        QName qName = SfQName.getQName(ArtifactDetailSoapList.class);
        call.registerTypeMapping(ArtifactDetailSoapList.class, qName,
                new BeanSerializerFactory(ArtifactDetailSoapList.class, qName),
                new BeanDeserializerFactory(ArtifactDetailSoapList.class, qName));
        // Chains to the row mapping, which in turn registers SoapNamedValues.
        ArtifactDetailSoapRow.registerTypeMappings(call);
    }
}
