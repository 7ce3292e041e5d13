package com.jalvinex.sf.soap44.webservices.rbac;

import java.util.Iterator;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * SOAP marshaller for a list of RoleGroupSoapRows.
 *
 *
 */
public class RoleGroupSoapListMarshaler extends AbstractSoapMarshaler
{
    private static final String WILDCARD_RESOURCE = "*";

    /** The logged-in session key. */
    private UserSessionKey mSessionKey;

    /** The project in which the data objects should reside. */
    private ProjectPath mProjectPath;

    /**
     * Construct the RoleGroupSoapListMarshaler object.
     *
     */
    private RoleGroupSoapListMarshaler()
    {
    }

    /**
     * Returns a new instance
     */
    public static RoleGroupSoapListMarshaler getInstance()
    {
        // Each call returns a new instance.
        return new RoleGroupSoapListMarshaler();
    }

    /**
     * Converts the given SOAP representation to an RMI representation.
     *
     * @inheritDoc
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
     * @inheritDoc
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
     * @inheritDoc
     *
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException  if this SOAP object cannot be converted
     *                                      into a RMI object for some reason
     */
    public Object rmiToSoap( final Object inRmiObject )
        throws SoapMarshalingException
    {
        RoleGroupSoapList soapRoleGroupSoapRows = new RoleGroupSoapList();
        protectedRmiToSoap( soapRoleGroupSoapRows, inRmiObject );

        return soapRoleGroupSoapRows;
    }

    /**
     * @inheritDoc
     */
    protected void protectedRmiToSoap( final Object inSoapObject,
                               final Object inRmiObject )
        throws SoapMarshalingException
    {
        // This is checked only when assertions are enabled. Otherwise a wrong type fails at the
        // cast with ClassCastException.
        assert inRmiObject instanceof Vector :
            "This value must be an Vector!";

        Vector dataRowVector = (Vector) inRmiObject;
        // There is one output slot per vector element, in vector order.
        RoleGroupSoapRow[] dataRows
            = new RoleGroupSoapRow[ dataRowVector.size() ];
        // Import the Soap objects
        Iterator itr = dataRowVector.iterator();
        // Every element is converted by the shared RoleGroupSoapRowMarshaler, so each must be a
        // String[] with at least three entries.
        AbstractSoapMarshaler roleGroupMarshaller = (AbstractSoapMarshaler) RoleGroupSoapRowMarshaler.getInstance();
        // The loop stops at whichever comes first, the recorded size or the end of the iterator.
        for( int i = 0; i < dataRowVector.size()
                && itr.hasNext(); i++ )
        {
            // Convert the object
            final Object nextRmiRow = itr.next();
            final Object nextSoapRow;
            nextSoapRow = roleGroupMarshaller.rmiToSoap(
                nextRmiRow );

            // Insert it into our array
            dataRows[ i ] = (RoleGroupSoapRow) nextSoapRow;
        }

        // Contain the data rows in the SOAP object
        RoleGroupSoapList soapRoleGroupSoapRows = (RoleGroupSoapList) inSoapObject;
        // The array is stored as built, so an empty vector yields an empty array rather than null.
        soapRoleGroupSoapRows.setDataRows( dataRows );
    }

    /**
     * Returns an instance of SfMain.
     * @return an instance of SfMain
     * @see SfMain
     */
    private static SfMain getSfMain()
    {
        try
        {
            final InitialContext ctx = new InitialContext();
            final Object objref = ctx.lookup( "SfMain" );
            return (SfMain) PortableRemoteObject.narrow( objref,
                                                         SfMain.class );
        }
        catch( NamingException ex )
        {
            return null;
        }
    }

    /**
     * @inheritDoc
     */
    public boolean isStateless()
    {
        // The marshaler reports itself as not stateless.
        return false;
    }
}
