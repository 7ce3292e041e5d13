/*
 * Turns one RMI task group row into a TaskGroupSoapRow, in that direction only. rmiToSoap creates
 * the bean and protectedRmiToSoap fills it. It first uses the folder row marshaler it extends and
 * then sets the task group fields.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for task group rows.
 */
public class TaskGroupSoapRowMarshaler extends FolderSoapRowMarshaler {
    /**
     * Built on the first getInstance call and reused afterwards. The list marshaler fetches it
     * once per row.
     */
    private static SoapMarshaler smInstance;

    private TaskGroupSoapRowMarshaler() {
    };

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new TaskGroupSoapRowMarshaler();
        }
        return(smInstance);
    }

    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // Only the RMI to SOAP direction is supported
        throw new SoapMarshalingException("TaskGroupSoapRow cannot be converted to an RMI object");
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Throws too, so the reverse conversion fails even when this helper is called directly.
        throw new SoapMarshalingException("TaskGroupSoapRow cannot be converted to an RMI object");
    }

    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        Object soapObject;

        // A null row gives null, which the list marshaler stores as a null slot.
        if (rmiObject == null) {
            soapObject = null;
        }
        else {
            soapObject = new TaskGroupSoapRow();
            protectedRmiToSoap(soapObject, rmiObject);
        }
        return(soapObject);
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        TaskGroupSoapRow foo;
        TaskGroupListRow bar;

        foo = (TaskGroupSoapRow)soapObject;
        bar = (TaskGroupListRow)rmiObject;

        // The parent copies the folder fields before the three task group values are set.
        super.protectedRmiToSoap(soapObject, rmiObject);
        foo.setStatus(bar.getStatus());
        foo.setStatusRollup(bar.getStatusRollup());
        foo.setOverdueTasks(bar.getOverdueTasks());
    }
}
