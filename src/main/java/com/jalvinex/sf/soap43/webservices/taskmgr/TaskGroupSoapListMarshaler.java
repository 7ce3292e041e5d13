/*
 * Converts an RMI task group list into a TaskGroupSoapList in one direction only, since both
 * SOAP-to-RMI methods throw SoapMarshalingException. rmiToSoap creates the empty bean and hands it
 * to protectedRmiToSoap. That method converts each row through the shared
 * TaskGroupSoapRowMarshaler singleton.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for the TaskGroupSoapList object
 */

public class TaskGroupSoapListMarshaler extends AbstractSoapMarshaler {
    
    /**
     * Created once when the class loads; the private constructor leaves getInstance as the only
     * way to reach a marshaler.
     */
    private static SoapMarshaler smInstance = new TaskGroupSoapListMarshaler();

    
    private TaskGroupSoapListMarshaler() {}
    
    public static SoapMarshaler getInstance() {
        return smInstance; 
    }

    
    public Object soapToRmi(Object soapObj) throws SoapMarshalingException {
        // Only the RMI to SOAP direction is supported for this type
        throw new SoapMarshalingException("TaskGroupSoapList cannot be converted to RMI");
    }

    
    protected void protectedSoapToRmi (Object soapObj, Object mainObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("TaskGroupSoapList cannot be converted to RMI");
    }

    
    public Object rmiToSoap(Object rmiObj) throws SoapMarshalingException {
        TaskGroupSoapList soapReport 
            = new TaskGroupSoapList();
        protectedRmiToSoap(soapReport, rmiObj);
        return soapReport;
    }

    
    /**
     * Expects soapObj to be a TaskGroupSoapList and rmiObj a TaskGroupList, otherwise the casts
     * throw ClassCastException. Rows keep their order and count: a list of three rows yields a
     * three-element array, and an empty list yields an empty, non-null array.
     */
    protected void protectedRmiToSoap(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        TaskGroupSoapList soapReport 
            = (TaskGroupSoapList)soapObj;
        com.jalvinex.sf.base.taskmgr.TaskGroupList rmiReport 
            = (com.jalvinex.sf.base.taskmgr.TaskGroupList)rmiObj;

        // Fill in the data
        Object[] pdos = rmiReport.getDataRows();
        int size = pdos.length;
        TaskGroupSoapRow[] rows = new TaskGroupSoapRow[size];
        AbstractSoapMarshaler marshaler    
            = (AbstractSoapMarshaler)TaskGroupSoapRowMarshaler.getInstance();
        for (int i = 0; i < size; i++) {
            TaskGroupSoapRow curSoap 
                = (TaskGroupSoapRow)marshaler.rmiToSoap(pdos[i]);
            rows[i] = curSoap;
        }
        soapReport.setDataRows(rows);
    }

}
