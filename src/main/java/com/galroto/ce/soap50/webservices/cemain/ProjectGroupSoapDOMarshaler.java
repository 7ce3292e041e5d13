/*
 * Builds a ProjectGroupSoapDO from a server ProjectDO through one shared instance. The superclass
 * step runs first, and then path, title and description are copied. The SOAP-to-server entry point
 * always throws SoapMarshalingException.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectDO;

/**
 * Copies the server-side ProjectDO of a project group into a ProjectGroupSoapDO. The reverse direction is not supported.
 */
public class ProjectGroupSoapDOMarshaler extends ObjectSoapDOMarshaler {
    private static SoapMarshaler smInstance = new ProjectGroupSoapDOMarshaler();

    private ProjectGroupSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP->RMI marshaling of ProjectGroupSoapDO not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ProjectGroupSoapDO soapDO = new ProjectGroupSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        ProjectGroupSoapDO soapDO = (ProjectGroupSoapDO) soapObject;
        ProjectDO rmiDO = (ProjectDO) rmiObject;
        // The path is an object on the server side and a string here; a null path stays null
        // instead of being dereferenced for getPathString.
        soapDO.setPath(rmiDO.getPath() == null ? null : rmiDO.getPath().getPathString());
        soapDO.setTitle(rmiDO.getTitle());
        soapDO.setDescription(rmiDO.getDescription());
    }
}
