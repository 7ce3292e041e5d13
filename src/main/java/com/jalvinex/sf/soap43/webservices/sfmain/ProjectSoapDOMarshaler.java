/*
 * Converts between the SOAP value object ProjectSoapDO and the Project object in both directions.
 * Each public method makes a fresh target and hands it to the matching protected copy method. That
 * method first lets ObjectSoapDOMarshaler copy the inherited fields, then copies path, title and
 * description. One instance is shared through getInstance.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 *
 * @see ProjectSoapDO
 *
 */
public class ProjectSoapDOMarshaler
    extends ObjectSoapDOMarshaler
{

    /**
     * Private so the only instance comes from getInstance.
     */
    private ProjectSoapDOMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        // Created on the first call; later calls return the same object.
        if ( smInstance == null )
        {
            smInstance = new ProjectSoapDOMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi( Object pSoapObject )
        throws SoapMarshalingException
    {
        ProjectSoapDO soap = (ProjectSoapDO)pSoapObject;
        Project project = new Project();
        protectedSoapToRmi( soap, project );
        return project;
    }

    @Override
    protected void protectedSoapToRmi( Object pSoapObject, Object pRmiObject )
        throws SoapMarshalingException
    {
        // The superclass copy runs first, so the shared fields are set before the project fields.
        super.protectedSoapToRmi( pSoapObject, pRmiObject );
        ProjectSoapDO soap = (ProjectSoapDO)pSoapObject;
        Project rmi = (Project)pRmiObject;
        rmi.setPath( soap.getPath() );
        rmi.setTitle( soap.getTitle() );
        rmi.setDescription( soap.getDescription() );
    }

    public Object rmiToSoap( Object pRmiObject )
        throws SoapMarshalingException
    {
        Project rmi = (Project)pRmiObject;
        ProjectSoapDO soap = new ProjectSoapDO();
        protectedRmiToSoap( soap, rmi );
        return soap;
    }

    @Override
    protected void protectedRmiToSoap( Object pSoapObject, Object pRmiObject )
        throws SoapMarshalingException
    {
        super.protectedRmiToSoap( pSoapObject, pRmiObject );
        ProjectSoapDO soap = (ProjectSoapDO)pSoapObject;
        Project rmi = (Project)pRmiObject;
        // Strings are copied by reference, so a null on the Project side stays null in the SOAP
        // object.
        soap.setPath( rmi.getPath() );
        soap.setTitle( rmi.getTitle() );
        soap.setDescription( rmi.getDescription() );
    }

    private static SoapMarshaler smInstance;

}
