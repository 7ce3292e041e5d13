/*
 * Converts server-side task objects into TaskSoapRow beans, and only in that direction. rmiToSoap
 * builds an empty row and hands it to the base class's protectedRmiToSoap. Both SOAP-to-RMI
 * methods always throw SoapMarshalingException.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class TaskSoapRowMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private TaskSoapRowMarshaler()
    {
        // Hide the constructor
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SoapMarshaler getInstance()
    {
        if (smInstance != null)
        {
            return smInstance;
        }
        smInstance = new TaskSoapRowMarshaler();
        return smInstance;
    }


    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException();
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException();
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        TaskSoapRow soapRow = new TaskSoapRow();
        protectedRmiToSoap(soapRow, rmiObject);
        return soapRow;
    }

    /**
     * Adds nothing of its own, so whatever is copied into the row is decided by
     * AbstractSoapMarshaler.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
