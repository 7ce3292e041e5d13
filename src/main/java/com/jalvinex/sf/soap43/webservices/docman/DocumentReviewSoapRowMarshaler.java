/*
 * Singleton marshaler that turns a server-side review row into a DocumentReviewSoapRow. rmiToSoap
 * creates the row and passes it, target first, to protectedRmiToSoap, while the two SOAP-to-RMI
 * entry points reject every call with SoapMarshalingException.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Converts server review rows into DocumentReviewSoapRow. The SOAP-to-RMI direction always throws.
 */
public class DocumentReviewSoapRowMarshaler extends AbstractSoapMarshaler {


    /**
     * Set on the first getInstance call and returned unchanged afterwards.
     */
    private static SoapMarshaler smInstance;


    private DocumentReviewSoapRowMarshaler() {
    }


    public static SoapMarshaler getInstance() {

        if (DocumentReviewSoapRowMarshaler.smInstance == null) {
            DocumentReviewSoapRowMarshaler.smInstance = new DocumentReviewSoapRowMarshaler();
        }

        return DocumentReviewSoapRowMarshaler.smInstance;

    }


    public Object soapToRmi(Object soap) throws SoapMarshalingException {
        // The message names the SOAP type, so a failed call shows which marshaler refused it.
        throw new SoapMarshalingException("Conversion from SOAP to RMI for SOAP type  '" + DocumentReviewSoapRow.class.getName() + "' not implemented.");
    }


    protected void protectedSoapToRmi(Object soap, Object rmi) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI for SOAP type  '" + DocumentReviewSoapRow.class.getName() + "' not implemented.");
    }


    /**
     * A null input gives a null output, so missing rows pass through instead of failing. Each call
     * builds a fresh row.
     */
    public Object rmiToSoap(Object rmi) throws SoapMarshalingException {

        if (rmi == null) {
            return null;
        }

        DocumentReviewSoapRow soapDO = new DocumentReviewSoapRow();
        // Arguments go as the new SOAP row first and the server object second, matching
        // protectedSoapToRmi.
        protectedRmiToSoap(soapDO, rmi);

        return soapDO;
    }


    protected void protectedRmiToSoap(Object soap, Object rmi) throws SoapMarshalingException {
    }

}
