/*
 * rmiToSoap creates a Repository2SoapDO and passes it to protectedRmiToSoap. There
 * RepositorySoapDOMarshaler fills the folder and repository fields before this class sets the
 * flag, and soapToRmi always throws. This works because the superclass constructor is protected
 * and its casts accept the subclass bean.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.RepositoryDO;

/**
 * Copies a server-side RepositoryDO into a Repository2SoapDO, which also tells whether monitoring details are hidden.
 */
public class Repository2SoapDOMarshaler extends RepositorySoapDOMarshaler {
    private static SoapMarshaler smInstance = new Repository2SoapDOMarshaler();

    private Repository2SoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP->RMI marshaling of Repository2SoapDO not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        Repository2SoapDO soapDO = new Repository2SoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        Repository2SoapDO soapDO = (Repository2SoapDO) soapObject;
        RepositoryDO rmiDO = (RepositoryDO) rmiObject;
        // Boolean.TRUE.equals maps both null and FALSE to false, so only an explicit TRUE hides
        // the details.
        soapDO.setHideMonitoringDetails(Boolean.TRUE.equals(rmiDO.getHideMonitoringDetails()));
    }
}
