/*
 * rmiToSoap creates a RepositorySoapDO and fills it in protectedRmiToSoap. The superclass sets the
 * folder fields first, then this class copies the system id, system title, directory and commit
 * flag. Repository2SoapDOMarshaler extends this class and calls the same method with its own bean.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapDOMarshaler;
import com.jalvinex.sf.server.services.scm.RepositoryDO;

/**
 * Copies a server-side RepositoryDO into a RepositorySoapDO; the folder fields are copied by FolderSoapDOMarshaler. The reverse direction is not supported.
 */
public class RepositorySoapDOMarshaler extends FolderSoapDOMarshaler {
    private static SoapMarshaler smInstance = new RepositorySoapDOMarshaler();

    /**
     * The constructor is protected, not private like the other marshalers', so
     * Repository2SoapDOMarshaler can subclass it.
     */
    protected RepositorySoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP->RMI marshaling of RepositorySoapDO not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RepositorySoapDO soapDO = new RepositorySoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        RepositorySoapDO soapDO = (RepositorySoapDO) soapObject;
        RepositoryDO rmiDO = (RepositoryDO) rmiObject;
        // A null system id becomes null; otherwise only its GUID string is kept.
        soapDO.setSystemId(rmiDO.getSystemId() == null ? null : rmiDO.getSystemId().getGuid());
        soapDO.setSystemTitle(rmiDO.getSystemTitle());
        soapDO.setRepositoryDirectory(rmiDO.getRepositoryPath());
        // A null server flag counts as false.
        soapDO.setIdRequiredOnCommit(Boolean.TRUE.equals(rmiDO.getIdRequiredOnCommit()));
    }
}
