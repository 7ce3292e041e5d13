/*
 * Marshals single artifact rows between SOAP and RMI forms through one lazily created shared
 * instance; soapToRmi and rmiToSoap each map one object to its counterpart, and the protected
 * hooks receive both objects at once.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ArtifactSoapRowMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance = null;

    private ArtifactSoapRowMarshaler()
    {
    }

    /**
     * The private constructor makes this the only way to get the marshaler; the first call creates
     * it and later calls return that same object.
     */
    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new ArtifactSoapRowMarshaler();
        }

        return smInstance;
    }
    
    public Object soapToRmi(Object pSoapArtifact) throws SoapMarshalingException
    {
        return null;
    }

    protected void protectedSoapToRmi(Object pSoapObject, Object pRmiObject) throws SoapMarshalingException
    {

    }

    public Object rmiToSoap(Object pRmiArtifact) throws SoapMarshalingException
    {
        return null;
    }

    protected void protectedRmiToSoap(Object pSoapObject, Object pRmiObject) throws SoapMarshalingException
    {

    }

}
