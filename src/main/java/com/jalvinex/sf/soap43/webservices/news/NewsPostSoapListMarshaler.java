/*
 * Declares a marshaler for NewsPostSoapList, built on AbstractSoapMarshaler. It has the same
 * outline as the row marshaler: a private constructor, a private static SoapMarshaler field and a
 * public static getInstance that returns the interface type. It also has a public and a protected
 * method for each conversion direction. All four conversion methods are declared to throw
 * SoapMarshalingException. The public ones take one Object and return an Object; the protected
 * ones take two Objects.
 */
package com.jalvinex.sf.soap43.webservices.news;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshals variable length news post lists between representations.
 *
 */
public class NewsPostSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * A private static field, so it is shared across the whole class and is typed as the
     * SoapMarshaler interface.
     */
    private static SoapMarshaler smInstance;

    /**
     * Because this constructor is private, no other class can create this marshaler with new.
     */
    private NewsPostSoapListMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type NewsPostSoapListMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type NewsPostSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Declared to return SoapMarshaler, not this concrete class.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }


    //// Implement superclass methods ////


    public Object soapToRmi(Object soapTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }


    /**
     * The SOAP-side object comes first and the RMI-side object second.
     */
    protected void protectedSoapToRmi(Object soapTypeObj, Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }


    public Object rmiToSoap(Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type NewsPostSoapListMarshaler refers to the missing type SoapMarshalingException\n");
    }


    /**
     * The parameter order is again soapTypeObj then rmiTypeObj, the same as protectedSoapToRmi,
     * despite the method's name.
     */
    protected void protectedRmiToSoap(Object soapTypeObj, Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type NewsPostSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }
}
