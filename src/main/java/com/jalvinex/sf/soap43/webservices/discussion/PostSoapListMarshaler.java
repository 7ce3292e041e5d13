/*
 * Declares the list-level converter between SOAP and RMI forms of post lists, built directly on
 * AbstractSoapMarshaler. Its private constructor, static SoapMarshaler field with getInstance,
 * public one-argument conversion methods and protected two-argument source/destination methods
 * match ForumSoapListMarshaler. Each conversion method declares SoapMarshalingException, so a
 * failure in either direction reaches callers as that checked exception.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshals post SOAP list objects to and from RMI list objects.
 */
public class PostSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Static, so a single value is shared class-wide. It is typed as the SoapMarshaler interface,
     * the same type getInstance returns.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so outside code can obtain this marshaler only through getInstance.
     */
    private PostSoapListMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type PostSoapListMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type PostSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Takes no arguments and returns the SoapMarshaler interface rather than this class.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * One-argument SOAP-to-RMI entry point for a post list. It returns the converted list as a
     * plain Object that callers must cast.
     */
    public Object soapToRmi(Object pData) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Two-argument hook with pSoap as the SOAP source and rList as the RMI destination. It returns
     * void, so output reaches the caller only by changing rList or through an exception.
     */
    protected void protectedSoapToRmi(Object pSoap, Object rList) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * One-argument RMI-to-SOAP entry point. pList is the input, and the SOAP-side list is returned
     * as an Object.
     */
    public Object rmiToSoap(Object pList) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type PostSoapListMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Two-argument hook for the RMI-to-SOAP direction. It takes (rSoap, pList), with the RMI-named
     * argument first as in the other marshalers of this package.
     */
    protected void protectedRmiToSoap(Object rSoap, Object pList) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type PostSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }
}
