/*
 * Converts replica server data both ways between the server-side ReplicaServerDO and the SOAP
 * ReplicaServerSoapDO. String ids are wrapped in ReplicaServerKey and ExternalSystemKey going to
 * the server, and turned back into strings with toString going to SOAP. In each direction, this
 * class's fields are copied first and the ItemSoapDOMarshaler step runs afterwards. The single
 * instance is created when the class loads and reached through getInstance.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.cemain.ItemSoapDOMarshaler;
import com.jalvinex.sf.server.services.scm.ReplicaServerDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;

/**
 * Marshals ReplicaServerDO (rmi) to and from ReplicaServerSoapDO (soap)
 */
public class ReplicaServerSoapDOMarshaler extends ItemSoapDOMarshaler {

    private static SoapMarshaler smInstance = new ReplicaServerSoapDOMarshaler();

    private ReplicaServerSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Builds a new ReplicaServerDO from the bean; the argument must be a ReplicaServerSoapDO,
     * otherwise the cast throws ClassCastException.
     */
    public Object soapToRmi(Object theObject) throws SoapMarshalingException {
        ReplicaServerSoapDO sDO = (ReplicaServerSoapDO) theObject;
        ReplicaServerDO rmiDO = new ReplicaServerDO();
        protectedSoapToRmi(sDO, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        ReplicaServerSoapDO sDO = (ReplicaServerSoapDO) theSoapObj;
        ReplicaServerDO rmiDO = (ReplicaServerDO) theRmiObj;
        // The id string is wrapped as given, with no null check, so whatever ReplicaServerKey does
        // with a null or empty id applies here.
        rmiDO.setId(new ReplicaServerKey(sDO.getId()));
        rmiDO.setName(sDO.getName());
        rmiDO.setDescription(sDO.getDescription());
        rmiDO.setHostname(sDO.getHostname());
        rmiDO.setManagedByUsername(sDO.getManagedByUsername());
        // The server side names this value ManagedByFullName while the SOAP bean calls it
        // ManagedByUserFullname; both directions map the two names onto each other.
        rmiDO.setManagedByFullName(sDO.getManagedByUserFullname());
        rmiDO.setPending(sDO.getIsPending());
        rmiDO.setApproved(sDO.getIsApproved());
        // The master system id is wrapped the same way, as an ExternalSystemKey.
        rmiDO.setMasterSystemId(new ExternalSystemKey(sDO.getMasterExternalSystemId()));
        super.protectedSoapToRmi(theSoapObj, theRmiObj);
    }

    public Object rmiToSoap(Object theObject) throws SoapMarshalingException {
        ReplicaServerSoapDO sDO = new ReplicaServerSoapDO();
        ReplicaServerDO rmiDO = (ReplicaServerDO) theObject;
        protectedRmiToSoap(sDO, rmiDO);
        return sDO;
    }

    /**
     * Both key fields require non-null keys: a missing id or master system id throws
     * NullPointerException on toString, before any later field or the superclass step runs.
     */
    protected void protectedRmiToSoap(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        ReplicaServerSoapDO sDO = (ReplicaServerSoapDO) theSoapObj;
        ReplicaServerDO rmiDO = (ReplicaServerDO) theRmiObj;
        sDO.setId(rmiDO.getId().toString());
        sDO.setName(rmiDO.getName());
        sDO.setDescription(rmiDO.getDescription());
        sDO.setHostname(rmiDO.getHostname());
        sDO.setManagedByUsername(rmiDO.getManagedByUsername());
        sDO.setManagedByUserFullname(rmiDO.getManagedByFullName());
        sDO.setIsApproved(rmiDO.getApproved());
        sDO.setIsPending(rmiDO.getPending());
        sDO.setMasterExternalSystemId(rmiDO.getMasterSystemId().toString());
        super.protectedRmiToSoap(theSoapObj, theRmiObj);
    }
}
