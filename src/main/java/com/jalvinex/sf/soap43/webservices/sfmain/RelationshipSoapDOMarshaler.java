package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for RelationshipSoapDO.
 *
 * @see RelationshipSoapDO
 *
 */
public class RelationshipSoapDOMarshaler
    extends ObjectSoapDOMarshaler
{

    private RelationshipSoapDOMarshaler()
    {
    }

    /**
     * Created on the first call and reused; the private constructor leaves no other way to get
     * one.
     */
    public static SoapMarshaler getInstance()
    {
        if ( smInstance == null )
        {
            smInstance = new RelationshipSoapDOMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi( Object pSoapObject )
            throws SoapMarshalingException
    {
        return null;
    }

    public Object rmiToSoap( Object pRmiObject )
            throws SoapMarshalingException
    {
        RelationshipSoapDO soap = new RelationshipSoapDO();
        // Not overridden here, so ObjectSoapDOMarshaler's version does the copy.
        protectedRmiToSoap( soap, pRmiObject );
        return soap;
    }

    /* Singleton instance */
    private static SoapMarshaler smInstance;

}
