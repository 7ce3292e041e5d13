/*
 * Converts task data objects in both directions between TaskData and the TaskSoapDO bean. Each
 * public method creates an empty target and passes it to the matching protected method. That
 * method lets the ItemSoapDOMarshaler parent copy the fields it handles, then copies the task
 * fields one by one. On the way to SOAP, the bean's setters pass description, accomplishments,
 * planned and issues through SoapSafeString.makeSafe.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for task data objects.
 */
public class TaskSoapDOMarshaler extends ItemSoapDOMarshaler {
    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static SoapMarshaler smInstance;

    private TaskSoapDOMarshaler() {
    };

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new TaskSoapDOMarshaler();
        }
        return(smInstance);
    }

    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        Object rmiObject;

        // Null in gives null out; otherwise a new TaskData is filled.
        if (soapObject == null) {
            rmiObject = null;
        }
        else {
            rmiObject = new TaskData();
            protectedSoapToRmi(soapObject, rmiObject);
        }
        return(rmiObject);
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        TaskSoapDO foo;
        TaskData bar;

        // The casts throw ClassCastException unless the arguments are a TaskSoapDO and a TaskData.
        foo = (TaskSoapDO)soapObject;
        bar = (TaskData)rmiObject;

        // The parent's item fields are copied before the task fields below.
        super.protectedSoapToRmi(soapObject, rmiObject);
        bar.setDescription(foo.getDescription());
        bar.setEstimatedHours(foo.getEstimatedHours());
        bar.setStartDate(foo.getStartDate());
        bar.setEndDate(foo.getEndDate());
        bar.setPriority(foo.getPriority());
        bar.setStatus(foo.getStatus());
        bar.setAccomplishments(foo.getAccomplishments());
        bar.setPlanned(foo.getPlanned());
        bar.setIssues(foo.getIssues());
        bar.setRequiredHours(foo.getRequiredHours());
    }

    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        Object soapObject;

        // A null TaskData gives null rather than an empty bean.
        if (rmiObject == null) {
            soapObject = null;
        }
        else {
            soapObject = new TaskSoapDO();
            protectedRmiToSoap(soapObject, rmiObject);
        }
        return(soapObject);
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        TaskSoapDO foo;
        TaskData bar;

        foo = (TaskSoapDO)soapObject;
        bar = (TaskData)rmiObject;

        super.protectedRmiToSoap(soapObject, rmiObject);

        foo.setDescription(bar.getDescription());
        foo.setEstimatedHours(bar.getEstimatedHours());
        foo.setStartDate(bar.getStartDate());
        foo.setEndDate(bar.getEndDate());
        // Priority is copied as a plain int. TaskSoapDO names 1 as highest and 5 as lowest, but no
        // range is checked here.
        foo.setPriority(bar.getPriority());
        foo.setStatus(bar.getStatus());
        foo.setAccomplishments(bar.getAccomplishments());
        foo.setPlanned(bar.getPlanned());
        foo.setIssues(bar.getIssues());
        foo.setRequiredHours(bar.getRequiredHours());
    }
}
