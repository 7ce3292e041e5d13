/*
 * Wraps an array of ArtifactDetail2SoapRow beans as one SOAP bean, exposed through the dataRows
 * property. Its registerTypeMappings registers both this class and the row type with an Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap43.types.SfQName;
import javax.xml.namespace.QName;

public class ArtifactDetail2SoapList
{
    /**
     * Null until setDataRows is called; the array is stored and returned by reference, not copied.
     */
    ArtifactDetail2SoapRow[] mDataRows;

    public ArtifactDetail2SoapList()
    {
    }

    public ArtifactDetail2SoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(ArtifactDetail2SoapRow[] rows)
    {
        mDataRows = rows;
    }



    static public void registerTypeMappings(Call call)
    {
        QName qName;
        qName = SfQName.getQName(ArtifactDetail2SoapList.class);
        call.registerTypeMapping(ArtifactDetail2SoapList.class,
                qName,
                new BeanSerializerFactory(ArtifactDetail2SoapList.class, qName),
                new BeanDeserializerFactory(ArtifactDetail2SoapList.class, qName));

        // Registering the row type here means one call covers the list and its elements.
        ArtifactDetail2SoapRow.registerTypeMappings(call);
    }
}
