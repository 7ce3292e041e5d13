/*
 * Wraps an array of workflow transition rows as a SOAP bean. registerTypeMappings maps this class
 * to its qualified name and then registers the row type, so one call can map the list and each
 * transition.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SoapList for the Workflow and related objects.
 */
public class WorkflowTransitionSoapList {
    private WorkflowTransitionSoapRow[] mDataRows;

    public WorkflowTransitionSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(WorkflowTransitionSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = WorkflowTransitionSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The elements of mDataRows need their own mapping.
        WorkflowTransitionSoapRow.registerTypeMappings(call);
    }
}
