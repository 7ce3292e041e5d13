/*
 * Declares an abstract marshaler for folder rows that converts in both directions between a
 * SOAP-side object and its RMI-side form. The public soapToRmi and rmiToSoap each take one input
 * object and return the converted object. The protected two-argument forms take both an input and
 * an output object. Because the class is abstract, only a subclass can be instantiated. Its
 * constructor and all four methods throw java.lang.Error, so none of them returns a result.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public abstract class FolderSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * Public, but the class is abstract, so this runs only as the implicit super() call of a
     * subclass constructor.
     */
    public FolderSoapRowMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Declares SoapMarshalingException for conversion failures; the body throws java.lang.Error
     * instead of returning.
     */
    public Object soapToRmi(final Object inObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * @see AbstractSoapMarshaler#protectedSoapToRmi(Object, Object)
     */
    protected void protectedSoapToRmi(final Object inObject, final Object outObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * This is the reverse of soapToRmi, taking the RMI-side object. The body throws
     * java.lang.Error before any conversion.
     */
    public Object rmiToSoap(final Object inObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * @see AbstractSoapMarshaler#protectedRmiToSoap(Object, Object)
     */
    protected void protectedRmiToSoap(final Object inObject, final Object outObject) throws SoapMarshalingException {
        // This is the two-argument reverse hook, with inObject as the RMI-side source and
        // outObject as the target.
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

}
