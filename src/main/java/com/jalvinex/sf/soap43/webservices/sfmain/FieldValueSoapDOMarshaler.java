package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Wraps one selection-table key in a FieldValueSoapDO. Only the RMI-to-SOAP direction exists.
 */
public class FieldValueSoapDOMarshaler extends AbstractStatelessSoapMarshaler {
    private static FieldValueSoapDOMarshaler smInstance;

    private FieldValueSoapDOMarshaler() {
    }

    /**
     * Returns the one and only available instance.
     */
    public static FieldValueSoapDOMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new FieldValueSoapDOMarshaler();
        }
        return smInstance;
    }

    /**
     * SOAP-to-RMI marshaling is not supported.
     */
    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("This class does not support SOAP-to-RMI marshaling");
    }

    /**
     * SOAP-to-RMI marshaling is not supported.
     */
    protected void protectedSoapToRmi(Object soapObject,
                                      Object rmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("This class does not support SOAP-to-RMI marshaling");
    }

    /**
     * Converts a single object in RMI format to a single object in SOAP format.
     */
    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        Object soapObject = super.rmiToSoap(rmiObject);
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    /**
     * Converts a single object in RMI format to a single object in SOAP format.
     */
    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject)
        throws SoapMarshalingException
    {
        FieldValueSoapDO fieldValueSoapDO = (FieldValueSoapDO) soapObject;
        // The key must be a String. Any other key type throws ClassCastException.
        fieldValueSoapDO.setValue((String) rmiObject);
        // Equals FieldValueSoapDO.VALUE_CLASS_CLOSED, so every value produced here is marked
        // closed.
        fieldValueSoapDO.setValueClass("Close"); //for now
    }
}
