package com.jalvinex.sf.soap43.marshaling;

/**
 * Adds no-op conversion hooks on top of the stateless base. It does not implement soapToRmi or
 * rmiToSoap, so concrete subclasses must provide both.
 */
public abstract class AbstractSoapMarshaler extends AbstractStatelessSoapMarshaler
{

    /**
     * Used to marshal information from the SOAP object to the RMI object
     * 
     * @param soapObject The soap object to use as a basis for the marshaling
     * @param rmiObject The rmi object to marshal to
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // Do nothing. Subclasses can override if necessary.
    }

    /**
     * Used to marshal information from the RMI object to the SOAP object
     * 
     * @param soapObject The soap object to marshal to
     * @param rmiObject The rmi object to use as a basis for the marshaling
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // Do nothing. Subclasses can override if necessary.
    }
}
