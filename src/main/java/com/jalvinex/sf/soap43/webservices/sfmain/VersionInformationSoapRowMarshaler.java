/*
 * Declares a row marshaler between SOAP and RMI objects: a static SoapMarshaler field, a static
 * accessor, and paired soapToRmi/rmiToSoap methods with protected two-argument variants. Every
 * body, the private constructor included, throws java.lang.Error unconditionally. Since the only
 * constructor is private and always throws, no instance can exist. The accessor therefore never
 * returns, and no caller can reach the instance methods.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for version information rows. Built against marshaling types that could not be resolved,
 * so every member throws an Error listing the unresolved compilation problems.
 */
public class VersionInformationSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * Never assigned in this class, and never read either, because getInstance throws before
     * touching it.
     */
    private static SoapMarshaler smInstance;

    /**
     * Constructor.
     */
    private VersionInformationSoapRowMarshaler() {
        super();
        // Thrown after the superclass constructor has run. Error is unchecked and is not an
        // Exception, so catch (Exception) blocks around a caller do not intercept it.
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type VersionInformationSoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Throws on every call, so no caller ever receives a SoapMarshaler from here.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * The declared SoapMarshalingException is never thrown; the Error escapes whatever the
     * argument, null included.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Neither object is read, so passing the same object twice or a null changes nothing.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Behaves like soapToRmi in the other direction: the argument is ignored and the Error
     * propagates.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type VersionInformationSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * The parameter order here is soapObject then rmiObject, the reverse of protectedSoapToRmi;
     * neither is used before the Error.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }
}
