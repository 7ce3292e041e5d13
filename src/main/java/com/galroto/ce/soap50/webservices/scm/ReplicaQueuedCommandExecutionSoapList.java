/*
 * SOAP bean that wraps an array of queued replica command rows. registerTypeMappings registers
 * this list type and then its row type with an Axis Call, so both can be serialized and
 * deserialized.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class ReplicaQueuedCommandExecutionSoapList {

    /**
     * Has no default, so getDataRows returns null until setDataRows is called; package-private, so
     * classes in this package can also set it directly.
     */
    ReplicaQueuedCommandExecutionSoapRow[] mDataRows;

    /**
     * @return Returns the dataRows.
     */
    public ReplicaQueuedCommandExecutionSoapRow[] getDataRows() {
        return mDataRows;
    }

    /**
     * @param dataRows The dataRows to set.
     */
    public void setDataRows(ReplicaQueuedCommandExecutionSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Registers the list under its SfQName-derived QName before delegating to the row class for
     * the element type.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ReplicaQueuedCommandExecutionSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
        ReplicaQueuedCommandExecutionSoapRow.registerTypeMappings(call);
    }

}
