/*
 * Maps a server RelationshipDO to a RelationshipSoapDO in one direction only, and soapToRmi always
 * throws. rmiToSoap first runs the inherited protectedRmiToSoap for the shared object fields, then
 * copies the relationship-specific ones.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.relationship.RelationshipDO;

public class RelationshipSoapDOMarshaler extends ObjectSoapDOMarshaler
{
    private static SoapMarshaler smInstance =
        new RelationshipSoapDOMarshaler();

    private RelationshipSoapDOMarshaler() {}

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Relationship soap to rmi marshaling is not supported.");
    }

    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        RelationshipSoapDO soapDO = new RelationshipSoapDO();
        RelationshipDO rmiDO = (RelationshipDO) rmiObject;
        this.protectedRmiToSoap(soapDO, rmiDO);

        // Target key, origin key and relation type must be non-null, since each is dereferenced.
        // The keys travel as GUIDs, the type as its name, and only the forward description is
        // sent.
        soapDO.setTargetKey(rmiDO.getTargetKey().getGuid());
        soapDO.setOriginKey(rmiDO.getOriginKey().getGuid());
        soapDO.setRelationshipType(rmiDO.getRelationType().getName());
        soapDO.setDescription(rmiDO.getForwardDescription());

        return soapDO;
    }
}
