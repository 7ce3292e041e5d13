/*
 * Builds a Project2SoapDO from a server ProjectDO. The ProjectSoapDOMarshaler step fills the
 * inherited part first, and then the locked flag is copied. The SOAP-to-server entry point always
 * throws.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectDO;

/**
 * Copies a server-side ProjectDO into a Project2SoapDO, which also tells whether the project is locked.
 */
public class Project2SoapDOMarshaler extends ProjectSoapDOMarshaler {
    private static SoapMarshaler smInstance = new Project2SoapDOMarshaler();

    private Project2SoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Overrides soapToRmi to refuse this direction outright.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP->RMI marshaling of Project2SoapDO not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        Project2SoapDO soapDO = new Project2SoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    /**
     * The superclass step runs first on the same target, and then only the locked flag is added.
     * The target must be a Project2SoapDO and the source a ProjectDO.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        Project2SoapDO soapDO = (Project2SoapDO) soapObject;
        ProjectDO rmiDO = (ProjectDO) rmiObject;
        soapDO.setLocked(rmiDO.getLocked());
    }
}
