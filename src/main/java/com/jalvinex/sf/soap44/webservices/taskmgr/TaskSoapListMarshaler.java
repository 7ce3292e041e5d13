/*
 * Converts a task list from its RMI form into the TaskSoapList bean, in that direction only.
 * rmiToSoap builds an empty bean and lets protectedRmiToSoap fill it, converting each row through
 * the shared TaskSoapRowMarshaler instance. Both SOAP-to-RMI methods throw.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for task lists.
 */
public class TaskSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static SoapMarshaler smInstance;

    private TaskSoapListMarshaler() {
    };

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new TaskSoapListMarshaler();
        }
        return(smInstance);
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // Only the RMI to SOAP direction is supported
        throw new SoapMarshalingException("TaskSoapList cannot be converted to an RMI object");
    }

    /**
     * Throws too, so calling the helper directly also fails.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("TaskSoapList cannot be converted to an RMI object");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        Object soapObject;

        // Null in gives null out.
        if (rmiObject == null) {
            soapObject = null;
        }
        else {
            soapObject = new TaskSoapList();
            protectedRmiToSoap(soapObject, rmiObject);
        }
        return(soapObject);
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        TaskSoapList foo;
        TaskList bar;
        TaskListRow[] rmiRows;
        TaskSoapRow[] soapRows;

        foo = (TaskSoapList)soapObject;
        bar = (TaskList)rmiObject;

        rmiRows = bar.getDataRows();
        // A null row array stays null, and an empty one becomes an empty array.
        if (rmiRows == null) {
            soapRows = null;
        }
        else {
            soapRows = new TaskSoapRow[rmiRows.length];
            for (int i = 0; i < rmiRows.length; i++) {
                // Each row keeps its index: with two source rows, slots 0 and 1 hold their
                // converted rows, and a null source row leaves a null slot.
                soapRows[i] = (TaskSoapRow)TaskSoapRowMarshaler.getInstance().rmiToSoap(rmiRows[i]);
            }
        }
        foo.setDataRows(soapRows);
    }
}
