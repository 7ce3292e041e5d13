/*
 * Converts between the server DocumentDO and DocumentSoapDO through a lazily created singleton.
 * Each public method returns null for null input. Otherwise it creates an empty target and fills
 * it through the matching protected method, which passes the pair to ItemSoapDOMarshaler; this
 * class adds no field copying of its own.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class DocumentSoapDOMarshaler extends ItemSoapDOMarshaler {


    private static SoapMarshaler smInstance;


    private DocumentSoapDOMarshaler() {
    }


    /**
     * Builds the instance on the first call, then returns the same one.
     */
    public static SoapMarshaler getInstance() {

        if (DocumentSoapDOMarshaler.smInstance == null) {
            DocumentSoapDOMarshaler.smInstance = new DocumentSoapDOMarshaler();
        }

        return DocumentSoapDOMarshaler.smInstance;

    }


    @Override
    public Object soapToRmi(Object soap) throws SoapMarshalingException {

        if (soap == null) {
            return null;
        }

        DocumentDO rmiDO = new DocumentDO();
        // Here the argument order is source then target, while protectedRmiToSoap takes the target
        // first; keep that order when adding copies.
        protectedSoapToRmi(soap, rmiDO);

        return rmiDO;

    }


    @Override
    protected void protectedSoapToRmi(Object soap, Object rmi) throws SoapMarshalingException {
        super.protectedSoapToRmi(soap, rmi);
    }


    @Override
    public Object rmiToSoap(Object rmi) throws SoapMarshalingException {

        if (rmi == null) {
            return null;
        }

        DocumentSoapDO soapDO = new DocumentSoapDO();
        protectedRmiToSoap(soapDO, rmi);

        return soapDO;
    }


    @Override
    protected void protectedRmiToSoap(Object soap, Object rmi) throws SoapMarshalingException {
        super.protectedRmiToSoap(soap, rmi);
    }

}
