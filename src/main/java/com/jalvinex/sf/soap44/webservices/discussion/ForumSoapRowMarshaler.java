/*
 * Marshals an RMI object into a new ForumSoapRow, with the copying done by the inherited
 * FolderSoapRowMarshaler logic, while conversion back from SOAP is rejected with
 * SoapMarshalingException. getInstance makes a single instance lazily.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ForumSoapRowMarshaler
    extends FolderSoapRowMarshaler
{
    /**
     * Get the only instance of this class.
     */
    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new ForumSoapRowMarshaler();
        }
        return smInstance;
    }


    private ForumSoapRowMarshaler()
    {
    }

    @Override
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException
    {
        // Every call fails here, so a ForumSoapRow can never be turned back into an RMI object
        // through this marshaler.
        throw new SoapMarshalingException("Invalid type '" + soapObject.getClass().getName() + "' passed to " + getClass().getName() + ".soapToRmi()");
    }


    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        throw new SoapMarshalingException(getClass().getName() + ".protectedSoapToRmi() is not supported");
    }


    @Override
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException
    {
        ForumSoapRow soapValue = new ForumSoapRow();

        // The SOAP object is created first so the inherited protectedRmiToSoap has a target to
        // fill.
        protectedRmiToSoap(soapValue, rmiObject);

        return soapValue;
    }


    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        // Delegates all copying to FolderSoapRowMarshaler, since ForumSoapRow declares no fields
        // of its own.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }


    private static SoapMarshaler smInstance = null;
}
