package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.server.dataobject.Group;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for converting a row of data from a GroupSoapList to a
 * DO, or vice versa.
 */
public class GroupSoapRowMarshaler extends AbstractSoapMarshaler
{
    //////////////////////////////////////////////////////////////
    // Instance Variables

    /* singleton for marshaler */
    private static SoapMarshaler smInstance;

    //////////////////////////////////////////////////////////////
    // Public Static

    /**
     * Static access to the Marshaller instance.
     */
    public static SoapMarshaler getInstance()
    {
        // Created on first call and reused afterwards.
        if( smInstance == null )
        {
            smInstance = new GroupSoapRowMarshaler();
        }

        return smInstance;
    }

    //////////////////////////////////////////////////////////////
    // Public Instance

    /**
     * No external access.
     */
    private GroupSoapRowMarshaler()
    {
        super();
    }

    /**
     * Marshaling from Soap to RMI is not supported.
     */
    public Object soapToRmi( Object soapObject )
        throws SoapMarshalingException
    {
        // Only the RMI-to-SOAP direction is supported. Both SOAP-to-RMI entry points throw.
        throw new SoapMarshalingException( "GroupSoapRow cannot be marshaled to RMI" );
    }

    /**
     * Marshaling from Soap to RMI is not supported.
     */
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException( "GroupSoapRow cannot be marshaled to RMI" );
    }

    // rmiToSoap() and protectedRmiToSoap() - from SoapMarshaler
    /**
     * Marshal (marshall) from RmiToSoap().
     */
    public Object rmiToSoap( Object rmiObject )
        throws SoapMarshalingException
    {
        // The argument must be a Group. GroupSoapListMarshaler casts each list entry before
        // passing it here.
        Group rmiGroup = (Group)rmiObject;
        GroupSoapRow soapGroup = new GroupSoapRow();

        protectedRmiToSoap( soapGroup, rmiGroup );

        return soapGroup;
    }

    /**
     * Perform the marshalling of the data.
     */
    protected void protectedRmiToSoap( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        // This class has no superclass copy step, unlike GroupSoapDOMarshaler. Identity, version
        // and last-modified date are not carried over, and neither are creator, editing user or
        // realm.
        Group rmiGroup = (Group)rmiObject;
        GroupSoapRow soapGroup = (GroupSoapRow)soapObject;

        soapGroup.setFullName( rmiGroup.getFullName() );
        soapGroup.setDescription( rmiGroup.getDescription() );
    }
}
