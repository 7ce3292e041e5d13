package com.jalvinex.sf.soap43.marshaling;

/**
 * Converts one value between its SOAP form and its RMI form. Both directions take and return plain
 * Object, so type mismatches show only at runtime.
 */
public interface SoapMarshaler
{

    /**
     * Converts from the soap object to the rmi object.
     * 
     * @param soapObject The given soap object
     * @return rmiObject The corresponding rmi object.
     */
    Object soapToRmi(Object soapObject) throws SoapMarshalingException;


    /**
     * Converts from the rmi object to the soap object.
     * 
     * @param rmiObject The given rmi object
     * @return soapObject The corresponding soap object.
     */
    Object rmiToSoap(Object rmiObject) throws SoapMarshalingException;


    /**
     * Indicates whether this soap marshaler is stateless.
     * 
     * @return True if this soap marshaler is stateless. Returns false otherwise.
     */
    boolean isStateless();

}
