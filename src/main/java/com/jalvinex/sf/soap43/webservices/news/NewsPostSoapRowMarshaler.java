/*
 * Declares a marshaler for NewsPostSoapRow on top of AbstractSoapMarshaler. It has a private
 * constructor, a private static SoapMarshaler field and a public static getInstance returning that
 * interface type. For each direction there is a public one-Object method returning an Object and a
 * protected two-Object method, all declared to throw SoapMarshalingException.
 */
package com.jalvinex.sf.soap43.webservices.news;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshals news post rows between representations.
 *
 */
public class NewsPostSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * A private static field, so one slot is shared by the class and typed as the SoapMarshaler
     * interface.
     */
    private static SoapMarshaler smInstance;

    /**
     * A private constructor, so instances can be created only from inside this class.
     */
    private NewsPostSoapRowMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type NewsPostSoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Returns the SoapMarshaler interface type rather than NewsPostSoapRowMarshaler.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }


    //// Implement AbstractSoapMarshaler methods ////


    public Object soapToRmi(Object soapTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }


    /**
     * Takes the SOAP-side object first and the RMI-side object second.
     */
    protected void protectedSoapToRmi(Object soapTypeObj, Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }


    public Object rmiToSoap(Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type NewsPostSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }


    /**
     * Keeps the same soapTypeObj, rmiTypeObj order as protectedSoapToRmi, although this method's
     * name puts rmi first.
     */
    protected void protectedRmiToSoap(Object soapTypeObj, Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }
}
