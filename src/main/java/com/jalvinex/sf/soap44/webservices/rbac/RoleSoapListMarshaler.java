package com.jalvinex.sf.soap44.webservices.rbac;

import java.util.Iterator;
import java.util.Vector;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * SOAP marshaller for a list of RoleSoapRows.
 *
 */
public class RoleSoapListMarshaler extends AbstractSoapMarshaler
{
    /** The singleton instance. */
    private static SoapMarshaler smInstance;

    /**
     * Construct the RoleSoapListMarshaler object.
     */
    private RoleSoapListMarshaler()
    {
    }

    /**
     * Returns the singleton instance
     * @return the singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // This is lazy and unsynchronized, so concurrent first calls may each create an instance.
        if ( smInstance == null )
        {
            smInstance = new RoleSoapListMarshaler();
        }

        return smInstance;
    }

    /**
     * Converts the given SOAP representation to an RMI representation.
     *
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#soapToRmi(Object)
     *
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException  if this SOAP object cannot be converted
     *                                      into a RMI object for some reason
     */
    public Object soapToRmi( final Object inSoapObject )
        throws SoapMarshalingException
    {
        // This marshaller is write-only. This method should not be called!
        throw new SoapMarshalingException( "Invalid call of soapToRmi method." );
    }

    /**
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#soapToRmi(Object)
     */
    protected void protectedSoapToRmi( final Object inSoapObject,
                               final Object inRmiObject )
        throws SoapMarshalingException
    {
        // This marshaller is write-only. This method should not be called!
        throw new SoapMarshalingException( "Invalid call of protectedSoapToRmi method." );
    }

    /**
     * Converts the given RMI representation to a SOAP representation.
     *
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#rmiToSoap(Object)
     *
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException  if this SOAP object cannot be converted
     *                                      into a RMI object for some reason
     */
    public Object rmiToSoap( final Object inRmiObject )
        throws SoapMarshalingException
    {
        RoleSoapList soapProjectSoapRows = new RoleSoapList();
        protectedRmiToSoap( soapProjectSoapRows, inRmiObject );

        return soapProjectSoapRows;
    }

    /**
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#rmiToSoap(Object)
     */
    protected void protectedRmiToSoap( final Object inSoapDO,
                               final Object inRmiDO )
        throws SoapMarshalingException
    {
        // This is checked only when assertions are enabled. Otherwise a wrong type fails at the
        // cast with ClassCastException.
        assert inRmiDO instanceof Vector :
            "This value must be an Vector!";

        Vector dataRowVector = (Vector) inRmiDO;
        // There is one output slot per vector element, in vector order.
        RoleSoapRow[] dataRows
            = new RoleSoapRow[ dataRowVector.size() ];
        // Import the Soap objects
        Iterator itr = dataRowVector.iterator();
        // Every element is converted by the shared RoleSoapRowMarshaler, so each must be a type
        // that marshaler accepts.
        AbstractSoapMarshaler projectMarshaller = (AbstractSoapMarshaler) RoleSoapRowMarshaler.getInstance();
        // The loop stops at whichever comes first, the recorded size or the end of the iterator.
        for( int i = 0; i < dataRowVector.size()
                && itr.hasNext(); i++ )
        {
            // Convert the object
            final Object nextRmiRow = itr.next();
            final Object nextSoapRow;
            nextSoapRow = projectMarshaller.rmiToSoap(
                nextRmiRow );

            // Insert it into our array
            dataRows[ i ] = (RoleSoapRow) nextSoapRow;
        }

        // Contain the data rows in the SOAP object
        RoleSoapList soapProjectSoapRows = (RoleSoapList) inSoapDO;
        // The array is stored as built, so an empty vector yields an empty array rather than null.
        soapProjectSoapRows.setDataRows( dataRows );
    }
}
