/*
 * SOAP bean that wraps an array of replicable external system rows. registerTypeMappings registers
 * this list type and its row type with an Axis Call.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class ReplicableScmExternalSystemSoapList {

    /**
     * Null until setDataRows is called; package-private, so classes in this package can also
     * access it directly.
     */
    ReplicableScmExternalSystemSoapRow[] mDataRows;

    /**
     * @return Returns the dataRows.
     */
    public ReplicableScmExternalSystemSoapRow[] getDataRows() {
        return mDataRows;
    }

    /**
     * @param dataRows The dataRows to set.
     */
    public void setDataRows(ReplicableScmExternalSystemSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Registers the list under its SfQName-derived QName, then delegates to the row class so the
     * array elements can also be serialized.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ReplicableScmExternalSystemSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
        ReplicableScmExternalSystemSoapRow.registerTypeMappings(call);
    }

}
