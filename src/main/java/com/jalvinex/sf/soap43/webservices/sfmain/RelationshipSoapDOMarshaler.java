/*
 * Builds a RelationshipSoapDO from a RelationshipDO. The inherited object fields are copied first.
 * Then the origin and target keys are reduced to GUID strings, the relation type to its name, and
 * the forward description is kept. One instance is shared through getInstance.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.relationship.RelationshipDO;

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
     * Lazily creates the shared instance on the first call.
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
        RelationshipDO rmi = (RelationshipDO)pRmiObject;
        // Not overridden here, so ObjectSoapDOMarshaler's version copies the object fields.
        protectedRmiToSoap( soap, rmi );
        // Each key is dereferenced, so a RelationshipDO with a null origin or target key makes
        // this throw NullPointerException.
        soap.setOriginKey( rmi.getOriginKey().getGuid() );
        soap.setTargetKey( rmi.getTargetKey().getGuid() );
        soap.setRelationshipType( rmi.getRelationType().getName() );
        soap.setDescription( rmi.getForwardDescription() );
        return soap;
    }

    /* Singleton instance */
    private static SoapMarshaler smInstance;

}
