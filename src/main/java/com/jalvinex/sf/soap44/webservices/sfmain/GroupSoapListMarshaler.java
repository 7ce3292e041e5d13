package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.server.dataobject.Group;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for marshalling a DataObjectList to and from a
 * GroupSoapList.
 */
public class GroupSoapListMarshaler extends AbstractSoapMarshaler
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
            smInstance = new GroupSoapListMarshaler();
        }

        return smInstance;
    }

    //////////////////////////////////////////////////////////////
    // Public Instance

    /**
     * No external access.
     */
    private GroupSoapListMarshaler()
    {
        super();
    }

    /**
     * Marshaling from Soap to RMI is not supported.
     */
    public Object soapToRmi( Object soapObject )
        throws SoapMarshalingException
    {
        // Only the RMI-to-SOAP direction is supported. Both SOAP-to-RMI entry points throw instead
        // of converting.
        throw new SoapMarshalingException( "GroupSoapList cannot be marshaled to RMI" );
    }

    /**
     * Marshaling from Soap to RMI is not supported.
     */
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException( "GroupSoapList cannot be marshaled to RMI" );
    }

    // rmiToSoap() and protectedRmiToSoap() - from SoapMarshaler
    /**
     * Marshal (marshall) from RmiToSoap().
     */
    public Object rmiToSoap( Object rmiObject )
        throws SoapMarshalingException
    {
        DataObjectList rmiData = (DataObjectList)rmiObject;
        GroupSoapList soapData = new GroupSoapList();

        // Row conversion is delegated to GroupSoapRowMarshaler, so each row carries only the full
        // name and description of its Group.
        protectedRmiToSoap( soapData, rmiData );

        return soapData;
    }

    /**
     * Perform an RmiToSoap marshalling of our data.
     */
    protected void protectedRmiToSoap( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        // The array is sized from getCount(), so an empty list yields a zero-length array rather
        // than null. Every entry must be a Group. Any other object fails with a ClassCastException
        // and aborts the whole list.
        DataObjectList rmiData = (DataObjectList)rmiObject;
        GroupSoapList soapData = (GroupSoapList)soapObject;

        // populate the DO array
        soapData.setDataRows( new GroupSoapRow[rmiData.getCount()] );

        // loop through the rows, populate data list
        for( int i = 0; i < soapData.getDataRows().length; i++ )
        {
            // NOTE: We assume that all points in the list are Group
            // objects.
            soapData.getDataRows()[i] = (GroupSoapRow)GroupSoapRowMarshaler.
                getInstance().rmiToSoap( (Group)rmiData.getDataForRow( i ) );
        }
    }
}
