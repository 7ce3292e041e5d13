/*
 * Marshaler for ProjectSoapRow, shared through a single lazily created instance. rmiToSoap makes a
 * new row for each call and passes it, with the source object, to protectedRmiToSoap.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 *
 * @see ProjectSoapRow
 *
 */
public class ProjectSoapRowMarshaler
    extends AbstractSoapMarshaler
{

    /**
     * Private so callers go through getInstance.
     */
    private ProjectSoapRowMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        if ( smInstance == null )
        {
            smInstance = new ProjectSoapRowMarshaler();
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
        // A new row per call keeps results independent between callers.
        ProjectSoapRow soap = new ProjectSoapRow();
        protectedRmiToSoap( soap, pRmiObject );
        return soap;
    }

    protected void protectedRmiToSoap( Object pSoapObject, Object pRmiObject )
        throws SoapMarshalingException
    {
    }

    /**
     * Holds the shared instance once getInstance has first run; null until then.
     */
    private static SoapMarshaler smInstance;

}
