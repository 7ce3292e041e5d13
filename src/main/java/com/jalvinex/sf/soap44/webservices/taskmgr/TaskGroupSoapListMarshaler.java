/*
 * Converts a task group list from its RMI form into the SOAP bean, in that direction only.
 * rmiToSoap builds an empty TaskGroupSoapList and lets protectedRmiToSoap fill it, converting each
 * row through the shared TaskGroupSoapRowMarshaler instance.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for task group lists.
 */
public class TaskGroupSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static SoapMarshaler smInstance;

    private TaskGroupSoapListMarshaler() {
    };

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new TaskGroupSoapListMarshaler();
        }
        return(smInstance);
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // Only the RMI to SOAP direction is supported
        throw new SoapMarshalingException("TaskGroupSoapList cannot be converted to an RMI object");
    }

    /**
     * Throws too, so calling the helper directly also fails.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("TaskGroupSoapList cannot be converted to an RMI object");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        Object soapObject;

        // Null in gives null out.
        if (rmiObject == null) {
            soapObject = null;
        }
        else {
            soapObject = new TaskGroupSoapList();
            protectedRmiToSoap(soapObject, rmiObject);
        }
        return(soapObject);
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        TaskGroupSoapList foo;
        TaskGroupList bar;
        TaskGroupListRow[] rmiRows;
        TaskGroupSoapRow[] soapRows;

        foo = (TaskGroupSoapList)soapObject;
        bar = (TaskGroupList)rmiObject;

        rmiRows = bar.getDataRows();
        // A null row array stays null, and an empty one becomes an empty array.
        if (rmiRows == null) {
            soapRows = null;
        }
        else {
            soapRows = new TaskGroupSoapRow[rmiRows.length];
            // Each row keeps its index: three source rows fill slots 0 to 2 in order, and a null
            // source row leaves a null slot.
            for (int i = 0; i < rmiRows.length; i++) {
                soapRows[i] = (TaskGroupSoapRow)TaskGroupSoapRowMarshaler.getInstance().rmiToSoap(rmiRows[i]);
            }
        }
        foo.setDataRows(soapRows);
    }
}
