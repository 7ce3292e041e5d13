/*
 * Turns an RMI task group row into a TaskGroupSoapRow, and refuses the reverse direction with
 * SoapMarshalingException. FolderSoapRowMarshaler copies the folder-level fields, and this class
 * adds the task group status fields on top.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for the TaskGroupSoapRow object
 */

public class TaskGroupSoapRowMarshaler extends FolderSoapRowMarshaler {
    
    /**
     * Single shared instance, also used by TaskGroupSoapListMarshaler for every row it converts.
     */
    private static SoapMarshaler smInstance = new TaskGroupSoapRowMarshaler();

    
    private TaskGroupSoapRowMarshaler() {}
    
    public static SoapMarshaler getInstance() {
        return smInstance; 
    }

    
    public Object soapToRmi(Object soapObj) throws SoapMarshalingException {
        // Only the RMI to SOAP direction is supported for this type
        throw new SoapMarshalingException("TaskGroupSoapRow cannot be converted to RMI");
    }

    
    protected void protectedSoapToRmi (Object soapObj, Object mainObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("TaskGroupSoapRow cannot be converted to RMI");
    }

    
    public Object rmiToSoap(Object rmiObj) throws SoapMarshalingException {
        TaskGroupSoapRow soapTB 
            = new TaskGroupSoapRow();
        protectedRmiToSoap(soapTB, rmiObj);
        return soapTB;
    }

    
    protected void protectedRmiToSoap(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        // Runs first so the inherited folder fields are filled before the task group fields are
        // added.
        super.protectedRmiToSoap(soapObj, rmiObj);
        
        // Push result data into soap object
        TaskGroupSoapRow soapTB 
            = (TaskGroupSoapRow)soapObj;
        com.jalvinex.sf.base.taskmgr.TaskGroupRow rmiTB 
            = (com.jalvinex.sf.base.taskmgr.TaskGroupRow)rmiObj;
        // Status and rollup are sent as the full names of their values, so the RMI row must supply
        // both as non-null or the getFullName calls throw.
        soapTB.setStatus(rmiTB.getStatus().getFullName());
        soapTB.setStatusRollup(rmiTB.getStatusRollup().getFullName());
        soapTB.setOverdueTasks(rmiTB.getOverdueTasks());
    }
}
