package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.server.dataobject.Group;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaling object that performs a marshal from a GroupSoapDO to a
 * Group and back.
 */
public class GroupSoapDOMarshaler extends ObjectSoapDOMarshaler
{

    //////////////////////////////////////////////////////////////
    // Instance Variables

    /* singleton for marshaler */
    private static SoapMarshaler smInstance;

    //////////////////////////////////////////////////////////////
    // Static Methods

    /**
     * Static access to the Marshaller instance.
     */
    public static SoapMarshaler getInstance()
    {
        // Created on first call and reused by every later call.
        if( smInstance == null )
        {
            smInstance = new GroupSoapDOMarshaler();
        }

        return smInstance;
    }

    //////////////////////////////////////////////////////////////
    // Instance Methods

    /**
     * No external access.
     */
    private GroupSoapDOMarshaler()
    {
        super();
    }

    /**
     * Marshal (unmarshall) from Soap -> To RMI.
     */
    public Object soapToRmi( Object soapObject )
        throws SoapMarshalingException
    {
        // A non-GroupSoapDO argument fails here with a ClassCastException before anything is
        // copied.
        GroupSoapDO soapGroup = (GroupSoapDO)soapObject;
        Group rmiGroup = new com.jalvinex.sf.server.dataobject.Group();

        // Fills the new Group in place. The superclass copies the generic ObjectSoapDO members
        // (identity, version, last-modified date) before the group strings.
        protectedSoapToRmi( soapGroup, rmiGroup );

        return rmiGroup;
    }

    /**
     * Marshal (unmarshall) from Soap -> To RMI.
     */
    @Override
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        // call my super
        super.protectedSoapToRmi( soapObject, rmiObject );

        // These casts come after the super call, which already needs the objects to be an
        // ObjectSoapDO and an ObjectDO.
        GroupSoapDO soapGroup = (GroupSoapDO)soapObject;
        Group rmiGroup = (Group)rmiObject;

        //copy over the strings
        rmiGroup.setCreator( soapGroup.getCreator() );
        rmiGroup.setEditingUser( soapGroup.getEditingUser() );
        rmiGroup.setFullName( soapGroup.getFullName() );
        rmiGroup.setRealm( soapGroup.getRealm() );
        rmiGroup.setDescription( soapGroup.getDescription() );
    }

    /**
     * Marshal (marshall) from Rmi -> Soap.
     */
    public Object rmiToSoap( Object rmiObject )
        throws SoapMarshalingException
    {
        Group rmiGroup = (Group)rmiObject;
        GroupSoapDO soapGroup = new GroupSoapDO();

        // The soap object is the first argument in both directions, so here it is the target
        // rather than the source.
        protectedRmiToSoap( soapGroup, rmiGroup );

        return soapGroup;
    }

    /**
     * Marshal (marshall) from Rmi -> Soap.
     */
    @Override
    protected void protectedRmiToSoap( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        // Call my super
        super.protectedRmiToSoap( soapObject, rmiObject );

        Group rmiGroup = (Group)rmiObject;
        GroupSoapDO soapGroup = (GroupSoapDO)soapObject;

        //copy over the strings
        soapGroup.setCreator( rmiGroup.getCreator() );
        soapGroup.setEditingUser( rmiGroup.getEditingUser() );
        soapGroup.setFullName( rmiGroup.getFullName() );
        soapGroup.setRealm( rmiGroup.getRealm() );
        soapGroup.setDescription( rmiGroup.getDescription() );
    }
}
