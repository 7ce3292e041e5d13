/*
 * Contract for two-way conversion between SOAP-side and RMI-side objects, plus a statelessness
 * flag.
 */
package com.jalvinex.sf.soap44.marshaling;

public interface SoapMarshaler {

    public Object soapToRmi(Object pSoapObject) throws SoapMarshalingException;

    public Object rmiToSoap(Object pRmiObject) throws SoapMarshalingException;

    boolean isStateless();

}
