package com.jalvinex.sf.soap44.marshaling;

/**
 * Adds no-op hooks for both directions, so subclasses override only the direction they need.
 */
public abstract class AbstractSoapMarshaler extends AbstractStatelessSoapMarshaler {

    protected void protectedSoapToRmi(Object pSoapObject, Object pRmiObject) throws SoapMarshalingException {
        // nothing to do by default.
    }

    protected void protectedRmiToSoap(Object pSoapObject, Object pRmiObject) throws SoapMarshalingException {
        // nothing to do by default.
    }

}
