/*
 * Converts in one direction only: rmiToSoap builds a new ForumSoapList and passes it, with the
 * source object, to protectedRmiToSoap, while both SOAP-to-RMI methods throw
 * SoapMarshalingException. One shared instance is created on the first getInstance call and then
 * reused.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ForumSoapListMarshaler
    extends AbstractSoapMarshaler
{
    private ForumSoapListMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new ForumSoapListMarshaler();
        }
        return smInstance;
    }


    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException
    {
        // Throws on every input; a null soapObject raises NullPointerException from getClass()
        // before the message is built.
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
        ForumSoapList soapValue = new ForumSoapList();

        protectedRmiToSoap(soapValue, rmiObject);

        return soapValue;
    }


    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
    }


    /**
     * Null until the first getInstance call; afterwards holds the one instance returned to every
     * caller.
     */
    static private SoapMarshaler smInstance = null;
}
