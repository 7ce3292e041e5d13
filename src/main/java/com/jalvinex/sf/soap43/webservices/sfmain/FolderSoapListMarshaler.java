/*
 * Abstract base for folder list marshalers. All four conversion methods throw
 * SoapMarshalingException: SOAP to RMI and RMI to SOAP, each in a public and a protected form. A
 * subclass supports a direction only by overriding both of that direction's methods.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public abstract class FolderSoapListMarshaler extends AbstractSoapMarshaler {

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * The RMI-to-SOAP messages blame the abstract list class. The SOAP-to-RMI messages say the
     * direction is unsupported outright.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList unmarshaling (RMI->SOAP) not supported by abstract list classes!");
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList unmarshaling (RMI->SOAP) not supported by abstract list classes!");
    }
}
