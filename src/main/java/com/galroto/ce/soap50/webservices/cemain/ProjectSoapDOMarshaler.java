/*
 * Copies a server ProjectDO into a new ProjectSoapDO through one shared instance. rmiToSoap builds
 * the target, and protectedRmiToSoap first lets the parent marshaler copy the inherited fields,
 * then copies path, title and description. The SOAP-to-server direction always throws.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectDO;

/**
 * Copies a server-side ProjectDO into a ProjectSoapDO. The reverse direction is not supported.
 */
public class ProjectSoapDOMarshaler extends ObjectSoapDOMarshaler {
    /**
     * Eagerly created shared instance, returned by getInstance.
     */
    private static SoapMarshaler smInstance = new ProjectSoapDOMarshaler();

    protected ProjectSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP->RMI marshaling of ProjectSoapDO not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ProjectSoapDO soapDO = new ProjectSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Inherited fields are copied first. The casts below assume the caller passed the matching
        // types; otherwise a ClassCastException is raised.
        super.protectedRmiToSoap(soapObject, rmiObject);
        ProjectSoapDO soapDO = (ProjectSoapDO) soapObject;
        ProjectDO rmiDO = (ProjectDO) rmiObject;
        // A null path maps to null instead of calling getPathString on it.
        soapDO.setPath(rmiDO.getPath() == null ? null : rmiDO.getPath().getPathString());
        soapDO.setTitle(rmiDO.getTitle());
        soapDO.setDescription(rmiDO.getDescription());
    }
}
