/*
 * Marshaler for the project list value object. rmiToSoap builds a new ProjectSoapList and passes
 * it, with the given object, to protectedRmiToSoap. getInstance hands out one shared instance.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class ProjectSoapListMarshaler
    extends AbstractSoapMarshaler
{

    /**
     * Private so instances come only from getInstance.
     */
    private ProjectSoapListMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        // The instance is made on first request and reused afterwards.
        if ( smInstance == null )
        {
            smInstance = new ProjectSoapListMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi( Object pSoapObject )
            throws SoapMarshalingException
    {
        return null;
    }

    protected void protectedSoapToRmi( Object pSoapObject, Object pRmiObject )
            throws SoapMarshalingException
    {
    }

    public Object rmiToSoap( Object pRmiObject )
        throws SoapMarshalingException
    {
        // A fresh list is made for each call, so results are not shared between callers.
        ProjectSoapList soap = new ProjectSoapList();
        protectedRmiToSoap( soap, pRmiObject );
        return soap;
    }

    protected void protectedRmiToSoap( Object pSoapObject, Object pRmiObject )
        throws SoapMarshalingException
    {
    }

    private static SoapMarshaler smInstance;

}
