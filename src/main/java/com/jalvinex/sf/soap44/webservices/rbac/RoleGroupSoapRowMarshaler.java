package com.jalvinex.sf.soap44.webservices.rbac;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * SOAP marshaller for RoleGroupSoapRows.
 *
 */
public class RoleGroupSoapRowMarshaler extends AbstractSoapMarshaler
{

    /** The singleton instance. */
    private static SoapMarshaler smInstance;

    /**
     * Construct the RoleGroupSoapRowMarshaler object.
     */
    private RoleGroupSoapRowMarshaler()
    {
    }

    /**
     * Returns the singleton instance
     * @return the singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // This is lazy and unsynchronized, so concurrent first calls may each create an instance.
        // The class has no instance fields, so the instances are interchangeable.
        if ( smInstance == null )
        {
            smInstance = new RoleGroupSoapRowMarshaler();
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
        // This is checked only when assertions are enabled. Otherwise a non-array fails at the
        // cast in protectedRmiToSoap.
        assert inRmiObject instanceof String[] :
          "This value must be a String[]!";

        final Object soapObject = new RoleGroupSoapRow();
        protectedRmiToSoap( soapObject, inRmiObject );
        return soapObject;
    }

    /**
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#rmiToSoap(Object)
     */
    protected void protectedRmiToSoap( final Object inSoapDO,
                               final Object inRmiDO )
        throws SoapMarshalingException
    {
        // Callers must pass a RoleGroupSoapRow, because the cast below relies on it.
        assert inSoapDO instanceof RoleGroupSoapRow :
            "The input value must be a RoleGroupSoapRow!";

        // Row columns: role id, group id, project id
        final String[] rmiRow = (String[]) inRmiDO;
        final RoleGroupSoapRow soapRow = (RoleGroupSoapRow) inSoapDO;
        // The array needs at least three entries, or ArrayIndexOutOfBoundsException is thrown. Any
        // extra entries are ignored.
        soapRow.setRoleId( rmiRow[ 0 ] );
        soapRow.setGroupId( rmiRow[ 1 ] );
        soapRow.setProjectId( rmiRow[ 2 ] );
    }
}
