/*
 * Declares a marshaler subclass of ItemSoapDOMarshaler. Its constructor is private, and
 * getInstance is the public static entry point, returning the SoapMarshaler interface type. For
 * each direction there is a public method and a protected method, all declared to throw
 * SoapMarshalingException. The public soapToRmi and rmiToSoap take one Object and return an
 * Object. The protected methods take two Objects and return nothing.
 */
package com.jalvinex.sf.soap43.webservices.news;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler class for News Post data objects.
 *
 */
public class NewsPostSoapDOMarshaler extends ItemSoapDOMarshaler {

    /**
     * A private static field, so a single slot is shared by the whole class rather than held per
     * object. It is typed as the SoapMarshaler interface.
     */
    private static SoapMarshaler smInstance;

    /**
     * Being private, this constructor can be invoked only from code inside this class.
     */
    private NewsPostSoapDOMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type NewsPostSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type NewsPostSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ItemSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type NewsPostSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Static, and returns the SoapMarshaler interface rather than NewsPostSoapDOMarshaler, so
     * callers see only that interface.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }


    //// Implement superclass methods ////


    public Object soapToRmi(Object soapTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type NewsPostSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }


    /**
     * Both protected methods take the SOAP-side object as the first parameter and the RMI-side
     * object as the second, whichever direction they serve. This also holds for protectedRmiToSoap
     * below.
     */
    protected void protectedSoapToRmi(Object soapTypeObj, Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ItemSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }


    public Object rmiToSoap(Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type NewsPostSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }


    /**
     * The parameter order matches protectedSoapToRmi: soapTypeObj first and rmiTypeObj second,
     * even though the method name lists rmi first.
     */
    protected void protectedRmiToSoap(Object soapTypeObj, Object rmiTypeObj) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
    }
}
