/*
 * Converts task data in both directions between the server-side TaskRow and the TaskSoapRow bean
 * sent over SOAP. Each public conversion method creates a new target object and passes it, with
 * the source, to the protected method for that direction. That method checks both arguments with
 * AssertArgument.isNotNull, casts them and copies the fields one by one. getInstance creates a
 * single shared marshaler on first use, and that marshaler keeps no state between calls.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.common.util.AssertArgument;
import com.jalvinex.sf.server.types.TaskRow;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class TaskSoapRowMarshaler extends AbstractSoapMarshaler
{
    /**
     * The shared marshaler; it stays null until the first getInstance call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so instances can only be obtained through getInstance.
     */
    private TaskSoapRowMarshaler()
    {
        super();
    }

    public static SoapMarshaler getInstance()
    {
        // The first call creates the marshaler, and every later call returns that same object.
        if (smInstance == null)
        {
            smInstance = new TaskSoapRowMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        // A new TaskRow is built on each call, so one result never shares state with an earlier
        // conversion.
        Object rmiObject = new TaskRow();
        protectedSoapToRmi(soapObject, rmiObject);
        return rmiObject;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        AssertArgument.isNotNull("soapObject", soapObject);
        AssertArgument.isNotNull("rmiObject", rmiObject);
        // These casts throw ClassCastException unless the arguments are a TaskSoapRow and a
        // TaskRow.
        TaskSoapRow soapTask = (TaskSoapRow)soapObject;
        TaskRow rmiTask = (TaskRow)rmiObject;

        // The same twenty fields are copied here as in protectedRmiToSoap. The bean's folderId,
        // accomplished, planned and issues values are not read in this direction, and they are not
        // set in the other direction either.
        rmiTask.setId(soapTask.getId());
        rmiTask.setProjectPath(soapTask.getProjectPath());
        rmiTask.setProjectTitle(soapTask.getProjectTitle());
        rmiTask.setProjectId(soapTask.getProjectId());
        rmiTask.setFolderPath(soapTask.getFolderPath());
        rmiTask.setFolderTitle(soapTask.getFolderTitle());
        rmiTask.setParentFolderId(soapTask.getParentFolderId());
        rmiTask.setCreatedByUsername(soapTask.getCreatedByUsername());
        rmiTask.setCreatedByFullName(soapTask.getCreatedByFullName());
        rmiTask.setTitle(soapTask.getTitle());
        rmiTask.setDescription(soapTask.getDescription());
        rmiTask.setStatus(soapTask.getStatus());
        rmiTask.setPriority(soapTask.getPriority());
        rmiTask.setEstimatedHours(soapTask.getEstimatedHours());
        rmiTask.setRequiredHours(soapTask.getRequiredHours());
        rmiTask.setStartDate(soapTask.getStartDate());
        rmiTask.setEndDate(soapTask.getEndDate());
        rmiTask.setAssignedToUsername(soapTask.getAssignedToUsername());
        rmiTask.setAssignedToFullName(soapTask.getAssignedToFullName());
        rmiTask.setIncludeWeekends(soapTask.getIncludeWeekends());

    }

    public Object rmiToSoap(Object rmiObject)
		throws SoapMarshalingException
    {
        // A fresh bean is filled on each call, so callers can keep the returned object.
        Object soapObject = new TaskSoapRow();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
		throws SoapMarshalingException
    {
        AssertArgument.isNotNull("soapObject", soapObject);
        AssertArgument.isNotNull("rmiObject", rmiObject);

        TaskSoapRow soapTask = (TaskSoapRow)soapObject;
        TaskRow rmiTask = (TaskRow)rmiObject;

        soapTask.setId(rmiTask.getId());
        soapTask.setProjectPath(rmiTask.getProjectPath());
        // The bean's setters for project title, folder title, title and description pass each
        // value through SoapSafeString.makeSafe. Those four fields may therefore hold altered
        // text, while every other field is stored as given.
        soapTask.setProjectTitle(rmiTask.getProjectTitle());
        soapTask.setProjectId(rmiTask.getProjectId());
        soapTask.setFolderPath(rmiTask.getFolderPath());
        soapTask.setFolderTitle(rmiTask.getFolderTitle());
        soapTask.setParentFolderId(rmiTask.getParentFolderId());
        soapTask.setCreatedByUsername(rmiTask.getCreatedByUsername());
        soapTask.setCreatedByFullName(rmiTask.getCreatedByFullName());
        soapTask.setTitle(rmiTask.getTitle());
        soapTask.setDescription(rmiTask.getDescription());
        soapTask.setStatus(rmiTask.getStatus());
        soapTask.setPriority(rmiTask.getPriority());
        soapTask.setEstimatedHours(rmiTask.getEstimatedHours());
        soapTask.setRequiredHours(rmiTask.getRequiredHours());
        soapTask.setStartDate(rmiTask.getStartDate());
        soapTask.setEndDate(rmiTask.getEndDate());
        soapTask.setAssignedToUsername(rmiTask.getAssignedToUsername());
        soapTask.setAssignedToFullName(rmiTask.getAssignedToFullName());
        soapTask.setIncludeWeekends(rmiTask.getIncludeWeekends());
    }
}
