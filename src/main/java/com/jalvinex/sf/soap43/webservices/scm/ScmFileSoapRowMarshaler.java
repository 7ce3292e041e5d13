/*
 * Turns one slim SCM file row into a ScmFileSoapRow by copying its six fields as text. Only this
 * direction exists, since soapToRmi and protectedSoapToRmi always throw. ScmFileSoapListMarshaler
 * reuses rmiToSoap for each row of a list.
 */
package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class ScmFileSoapRowMarshaler extends AbstractSoapMarshaler {

    private static SoapMarshaler smInstance = new ScmFileSoapRowMarshaler();

    private ScmFileSoapRowMarshaler() {}

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("This method is not supported by this marshaler.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("This method is not supported by this marshaler.");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ScmFileSoapRow rowSoap = new ScmFileSoapRow();
        protectedRmiToSoap(rowSoap, rmiObject);
        return rowSoap;
    }

    /**
     * Fills the target row passed in by rmiToSoap.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {
        ScmFileSoapRow rowSoap = (ScmFileSoapRow)soapObject;
        // A null rmiObject passes this cast but throws NullPointerException at the first getter
        // call below.
        ScmFileSoapRowSlim rowValueRmi = (ScmFileSoapRowSlim)rmiObject;

        // Every field goes through String.valueOf. If getId returns 42, the row gets "42", and an
        // object-typed getter that returns null yields the four-letter text "null" rather than a
        // missing value.
        rowSoap.setId(String.valueOf(rowValueRmi.getId()));
        rowSoap.setFilename(String.valueOf(rowValueRmi.getFilename()));
        rowSoap.setVersion(String.valueOf(rowValueRmi.getVersion()));
        rowSoap.setStatus(String.valueOf(rowValueRmi.getStatus()));
        rowSoap.setRefFilename(String.valueOf(rowValueRmi.getRefFilename()));
        rowSoap.setCommitMessage(String.valueOf(rowValueRmi.getCommitMessage()));
    }

}
