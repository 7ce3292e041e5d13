/*
 * Builds a TaskSoapList from an RMI TaskIdPropertyList, converting each entry with the
 * TaskSoapRowMarshaler singleton, while the SOAP-to-RMI methods only throw
 * SoapMarshalingException. rmiToSoap creates the empty list bean and delegates filling it to
 * protectedRmiToSoap.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for the TaskSoapList object
 */

public class TaskSoapListMarshaler extends AbstractSoapMarshaler {
    
    /**
     * Created once at class load and returned by getInstance.
     */
    private static SoapMarshaler smInstance = new TaskSoapListMarshaler();

    
    private TaskSoapListMarshaler() {}
    
    public static SoapMarshaler getInstance() {
        return smInstance; 
    }

    
    public Object soapToRmi(Object soapObj) throws SoapMarshalingException {
        // Only the RMI to SOAP direction is supported for this type
        throw new SoapMarshalingException("TaskSoapList cannot be converted to RMI");
    }

    
    protected void protectedSoapToRmi(Object soapObj, Object mainObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("TaskSoapList cannot be converted to RMI");
    }

    
    public Object rmiToSoap(Object rmiObj) throws SoapMarshalingException {
        TaskSoapList soapReport 
            = new TaskSoapList();
        protectedRmiToSoap(soapReport, rmiObj);  
        return soapReport;
    }

    
    /**
     * The casts require a TaskSoapList and a TaskIdPropertyList. Entries are converted in order,
     * so row i of the result comes from entry i: five entries give a five-element array, and none
     * give an empty array.
     */
    protected void protectedRmiToSoap(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        TaskSoapList soapReport 
            = (TaskSoapList)soapObj;
        com.jalvinex.sf.base.taskmgr.TaskIdPropertyList rmiReport 
            = (com.jalvinex.sf.base.taskmgr.TaskIdPropertyList)rmiObj;
        
        // Fill in the data
        Object[] pdos = rmiReport.getDataRows();
        int size = pdos.length;
        TaskSoapRow[] rows = new TaskSoapRow[size];
        AbstractSoapMarshaler marshaler    
            = (AbstractSoapMarshaler)TaskSoapRowMarshaler.getInstance();
        for (int i = 0; i < size; i++) {
            TaskSoapRow curSoap 
                = (TaskSoapRow)marshaler.rmiToSoap(pdos[i]);
            rows[i] = curSoap;
        }
        soapReport.setDataRows(rows);
    }
}
