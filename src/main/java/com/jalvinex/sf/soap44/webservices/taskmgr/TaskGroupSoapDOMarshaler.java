/*
 * Converts task groups between the SOAP bean TaskGroupSoapDO and TaskGroupDO, in both directions.
 * Each public conversion creates the target object and passes it to a protected fill method. That
 * method first lets the folder marshaler copy the inherited fields, then converts the status
 * through the enum marshaler for Status.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

/**
 * Marshaler for TaskGroupSoapDO
 */
public class TaskGroupSoapDOMarshaler extends FolderSoapDOMarshaler {
    private static SoapMarshaler smInstance;

    private TaskGroupSoapDOMarshaler() {
    }

    /**
     * Built on the first call, and the same instance is returned on every later call.
     */
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new TaskGroupSoapDOMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        TaskGroupDO returnValueRmi = new TaskGroupDO();
        protectedSoapToRmi(soapObject, returnValueRmi);
        return returnValueRmi;
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {
        // The parent fills the folder fields first; the casts below need soapObject to be a
        // TaskGroupSoapDO and rmiObject a TaskGroupDO, or they throw ClassCastException.
        super.protectedSoapToRmi(soapObject, rmiObject);
        TaskGroupSoapDO taskGroupSoapDO = (TaskGroupSoapDO) soapObject;
        TaskGroupDO taskGroupDO = (TaskGroupDO) rmiObject;
        // A null status is skipped, leaving the TaskGroupDO's status as the constructor set it;
        // otherwise the string is turned into a Status by the enum marshaler.
        if (taskGroupSoapDO.getStatus() != null) {
            taskGroupDO.setStatus((Status) EnumMarshaler.getInstance(Status.class)
                    .soapToRmi(taskGroupSoapDO.getStatus()));
        }
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        TaskGroupSoapDO soapObject = new TaskGroupSoapDO();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {
        // Folder fields are copied by the parent before the status is handled here.
        super.protectedRmiToSoap(soapObject, rmiObject);
        TaskGroupDO taskGroupDO = (TaskGroupDO) rmiObject;
        TaskGroupSoapDO taskGroupSoapDO = (TaskGroupSoapDO) soapObject;
        // The same null rule in reverse: only a non-null Status is turned back into its SOAP
        // string.
        if (taskGroupDO.getStatus() != null) {
            taskGroupSoapDO.setStatus((String) EnumMarshaler.getInstance(Status.class).
                    rmiToSoap(taskGroupDO.getStatus()));
        }
    }
}
