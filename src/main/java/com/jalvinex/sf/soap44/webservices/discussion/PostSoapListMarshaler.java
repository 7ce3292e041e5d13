/*
 * Marshals in the RMI-to-SOAP direction only: rmiToSoap creates a new PostSoapList and hands it
 * with the source to protectedRmiToSoap, and both SOAP-to-RMI methods throw
 * SoapMarshalingException. getInstance creates the one instance on first use.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class PostSoapListMarshaler
    extends AbstractSoapMarshaler
{
    private PostSoapListMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new PostSoapListMarshaler();
        }
        return smInstance;
    }


    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException
    {
        // The message names the runtime class of the argument and of this marshaler; a null
        // argument instead raises NullPointerException from getClass().
        throw new SoapMarshalingException("Invalid type '" + soapObject.getClass().getName() + "' passed to " + getClass().getName() + ".soapToRmi()");
    }


    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        throw new SoapMarshalingException(getClass().getName() + ".protectedSoapToRmi() is not supported");
    }


    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException
    {
        PostSoapList soapValue = new PostSoapList();

        protectedRmiToSoap(soapValue, rmiObject);

        return soapValue;
    }


    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
    }


    /**
     * Stays null until getInstance first runs.
     */
    static private SoapMarshaler smInstance = null;
}
