package com.jalvinex.sf.soap44.webservices.rbac;

import com.jalvinex.sf.server.types.RoleDO;
import com.jalvinex.sf.soap44.webservices.sfmain.ObjectSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * SOAP marshaller for RoleSoapDO.
 *
 */
public class RoleSoapDOMarshaler extends ObjectSoapDOMarshaler
{

    /** The singleton instance. */
    private static SoapMarshaler smSingleton;

    /**
     * Construct the RoleSoapDOMarshaler object.
     */
    protected RoleSoapDOMarshaler()
    {
    }

    /**
     * Returns the singleton instance
     * @return the singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // This is lazy and unsynchronized, so concurrent first calls may each create an instance.
        if ( smSingleton == null )
        {
            smSingleton = new RoleSoapDOMarshaler();
        }

        return smSingleton;
    }

    /**
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#soapToRmi(Object)
     */
    public Object soapToRmi( final Object inSoapObject )
            throws SoapMarshalingException
    {
        // Let the parent class do its stuff
        final Object soapObject = new RoleDO();

        // The arguments are in (soap, rmi) order. The object built and returned here is the
        // RoleDO.
        protectedSoapToRmi( inSoapObject, soapObject );

        // Return the object
        return soapObject;
    }

    /**
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#soapToRmi(Object)
     */
    @Override
    protected void protectedSoapToRmi( final Object inSoapObject,
                               final Object inRmiObject )
            throws SoapMarshalingException
    {
        assert inSoapObject instanceof RoleSoapDO :
                "The input value must be an RbacSoapDO!";

        assert inRmiObject instanceof RoleDO :
                "The output value must be an RbacDO!";

        // Call the parent marshaler of the RMI object
        super.protectedSoapToRmi( inSoapObject, inRmiObject );

        final RoleSoapDO soapRbacDO = (RoleSoapDO) inSoapObject;
        final RoleDO rmiRbacDO = (RoleDO) inRmiObject;
        // This class copies the id, title, description and project id.
        rmiRbacDO.setId( soapRbacDO.getId() );
        rmiRbacDO.setTitle( soapRbacDO.getTitle() );
        rmiRbacDO.setDescription( soapRbacDO.getDescription() );
        rmiRbacDO.setProjectId( soapRbacDO.getProjectId() );
    }

    /**
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#rmiToSoap(Object)
     */
    public Object rmiToSoap( final Object inRmiObject )
        throws SoapMarshalingException
    {
        // This is checked only when assertions are enabled. Otherwise a wrong type fails at the
        // cast in protectedRmiToSoap.
        assert inRmiObject instanceof RoleDO :
            "This value must be an RbacDO!";

        final Object soapObject = new RoleSoapDO();
        protectedRmiToSoap( soapObject, inRmiObject );
        return soapObject;
    }

    /**
     * @see com.jalvinex.sf.soap44.marshaling.SoapMarshaler#rmiToSoap(Object)
     */
    @Override
    protected void protectedRmiToSoap( final Object inSoapObject,
                               final Object inRmiObject )
    {
        assert inSoapObject instanceof RoleSoapDO :
            "The input value must be a RbacSoapDO!";

        // Call the parent marshaler of the RMI object
        super.protectedRmiToSoap( inSoapObject, inRmiObject );

        // Get the approprite RMI and SOAP objects
        final RoleDO rmiRbacDO = (RoleDO) inRmiObject;
        final RoleSoapDO soapRbacDO= (RoleSoapDO) inSoapObject;

        // The id, title, description and project id are set here.
        soapRbacDO.setId( rmiRbacDO.getId() );
        soapRbacDO.setTitle( rmiRbacDO.getTitle() );
        soapRbacDO.setDescription( rmiRbacDO.getDescription() );
        soapRbacDO.setProjectId( rmiRbacDO.getProjectId() );
    }
}
