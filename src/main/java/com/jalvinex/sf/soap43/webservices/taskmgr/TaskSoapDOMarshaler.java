/*
 * Converts tasks in both directions: SOAP input becomes a new TaskTB, while output is read from a
 * TaskTO into a TaskSoapDO. In each direction ItemSoapDOMarshaler handles the inherited item
 * fields first, and the task fields are copied after it. The two directions treat empty values
 * differently: inbound skips nulls, zeros and false, while outbound copies every field as it is.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for the TaskSoapDO object
 */

public class TaskSoapDOMarshaler extends ItemSoapDOMarshaler {
    
    /**
     * Shared singleton; the private constructor blocks other instances.
     */
    private static SoapMarshaler smInstance = new TaskSoapDOMarshaler();

    
    private TaskSoapDOMarshaler() {}
    
    public static SoapMarshaler getInstance() {
        return smInstance; 
    }

    
    public Object soapToRmi(Object soapObj) throws SoapMarshalingException {
        com.jalvinex.sf.base.taskmgr.TaskTB rmiTB 
            = new com.jalvinex.sf.base.taskmgr.TaskTB();
        protectedSoapToRmi(soapObj, rmiTB);
        return rmiTB;
    }

    
    protected void protectedSoapToRmi (Object soapObj, Object mainObj) throws SoapMarshalingException {
        super.protectedSoapToRmi(soapObj, mainObj);
        
        // Pull stats from the soap object
        TaskSoapDO soapTB 
            = (TaskSoapDO)soapObj;
        com.jalvinex.sf.base.taskmgr.TaskTB rmiTB 
            = (com.jalvinex.sf.base.taskmgr.TaskTB)mainObj;
        // Only values the client set are copied, so a partial request leaves the TaskTB's own
        // values alone. Zero counts and priority count as unset: priority 2 is copied, priority 0
        // is skipped. includeWeekends can only be switched on here, because false is never
        // written.
        if (soapTB.getAssignedTo() != null) rmiTB.setAssignedTo(new TeamMemberId(soapTB.getAssignedTo()));
        if (soapTB.getAccomplishments() != null) rmiTB.setAccomplishments(soapTB.getAccomplishments());
        if (soapTB.getDescription() != null) rmiTB.setDescription(soapTB.getDescription());
        if (soapTB.getEndDate() != null) rmiTB.setEndDate(soapTB.getEndDate());
        if (soapTB.getEstimatedHours() != 0) rmiTB.setEstimatedHours(soapTB.getEstimatedHours());
        if (soapTB.getEstimationStart() != null) rmiTB.setEstimationStart(soapTB.getEstimationStart());
        if (soapTB.getIncludeWeekends() != false) rmiTB.setIncludeWeekends(true);
        if (soapTB.getIssues() != null) rmiTB.setIssues(soapTB.getIssues());
        if (soapTB.getPlanned() != null) rmiTB.setPlanned(soapTB.getPlanned());
        if (soapTB.getPriority() != 0) rmiTB.setPriority(soapTB.getPriority());
        if (soapTB.getRequiredHours() != 0) rmiTB.setRequiredHours(soapTB.getRequiredHours());
        if (soapTB.getStartDate() != null) rmiTB.setStartDate(soapTB.getStartDate());
        // Status text is looked up as a StatusEnum label.
        if (soapTB.getStatus() != null) rmiTB.setStatus(StatusEnum.getByLabel(soapTB.getStatus()));
    }

    
    public Object rmiToSoap(Object rmiObj) throws SoapMarshalingException {
        TaskSoapDO soapTB 
            = new TaskSoapDO();
        protectedRmiToSoap(soapTB, rmiObj);
        return soapTB;
    }

    
    protected void protectedRmiToSoap(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        // Outbound reads a TaskTO, while inbound builds a TaskTB; any other object type fails the
        // cast.
        super.protectedRmiToSoap(soapObj, rmiObj);
        
        // Push result data into soap object
        TaskSoapDO soapTB 
            = (TaskSoapDO)soapObj;
        com.jalvinex.sf.base.taskmgr.TaskTO rmiTB 
            = (com.jalvinex.sf.base.taskmgr.TaskTO)rmiObj;
        // assignedTo and status are dereferenced directly, so the TaskTO must supply both; the
        // four text fields go through the SOAP bean's makeSafe setters.
        soapTB.setAssignedTo(rmiTB.getAssignedTo().toString());
        soapTB.setAccomplishments(rmiTB.getAccomplishments());
        soapTB.setDescription(rmiTB.getDescription());
        soapTB.setEndDate(rmiTB.getEndDate());
        soapTB.setEstimatedHours(rmiTB.getEstimatedHours());
        soapTB.setEstimationStart(rmiTB.getEstimationStart());
        soapTB.setIncludeWeekends(rmiTB.getIncludeWeekends());
        soapTB.setIssues(rmiTB.getIssues());
        soapTB.setPlanned(rmiTB.getPlanned());
        soapTB.setPriority(rmiTB.getPriority());
        soapTB.setRequiredHours(rmiTB.getRequiredHours());
        soapTB.setStartDate(rmiTB.getStartDate());
        soapTB.setStatus(rmiTB.getStatus().toString());
    }
}
