/*
 * rmiToSoap creates an empty CommitSoapDO and fills it in protectedRmiToSoap. The inherited step
 * runs first, then this class adds the commit message and the author's full name from the
 * CommitDO. The marshaler is a singleton reached through getInstance.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.cemain.ItemSoapDOMarshaler;
import com.jalvinex.sf.server.services.scm.CommitDO;

/**
 * Copies a server-side CommitDO into a CommitSoapDO; the item fields are copied by ItemSoapDOMarshaler. The reverse direction is not supported.
 */
public class CommitSoapDOMarshaler extends ItemSoapDOMarshaler {
    private static SoapMarshaler smInstance = new CommitSoapDOMarshaler();

    private CommitSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP->RMI marshaling of CommitSoapDO not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        CommitSoapDO soapDO = new CommitSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Calling super first fills the inherited fields; the casts below expect a CommitSoapDO
        // and a CommitDO and throw ClassCastException otherwise.
        super.protectedRmiToSoap(soapObject, rmiObject);
        CommitSoapDO soapDO = (CommitSoapDO) soapObject;
        CommitDO rmiDO = (CommitDO) rmiObject;
        soapDO.setCommitMessage(rmiDO.getCommitMessage());
        soapDO.setCreatedByFullname(rmiDO.getCreatedByFullname());
    }
}
