/*
 * Builds a RoleSoapDO from a server RoleDO. rmiToSoap creates the bean, the ObjectSoapDOMarshaler
 * superclass fills the inherited fields, and this class adds the title, description and project
 * id. soapToRmi always throws SoapMarshalingException.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.cemain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;

/**
 * Copies a server-side RoleDO into a RoleSoapDO. The reverse direction is not supported.
 */
public class RoleSoapDOMarshaler extends ObjectSoapDOMarshaler {
    private static SoapMarshaler smInstance = new RoleSoapDOMarshaler();

    private RoleSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP->RMI marshaling of RoleSoapDO not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RoleSoapDO soapDO = new RoleSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // The superclass runs first so the common object fields are set before the role fields.
        super.protectedRmiToSoap(soapObject, rmiObject);
        RoleSoapDO soapDO = (RoleSoapDO) soapObject;
        RoleDO rmiDO = (RoleDO) rmiObject;
        soapDO.setTitle(rmiDO.getTitle());
        soapDO.setDescription(rmiDO.getDescription());
        // A null project id stays null instead of failing on getGuid(); otherwise only the GUID
        // string is kept.
        soapDO.setProjectId(rmiDO.getCreatedInProjectId() == null ? null : rmiDO.getCreatedInProjectId().getGuid());
    }
}
