/*
 * Declares the converter between the SOAP-side and RMI-side forms of a forum data object, built on
 * FolderSoapDOMarshaler and handed out through the SoapMarshaler interface. The constructor is
 * private, so outside code can reach it only through the static getInstance accessor. Each
 * direction has a public one-argument method that takes an object and returns its counterpart, and
 * a protected two-argument override that takes a source and a destination object. Every conversion
 * method declares SoapMarshalingException for conversions that fail.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshals discussion forum SOAP data objects to and from RMI data objects.
 */
public class ForumSoapDOMarshaler extends FolderSoapDOMarshaler {

    /**
     * Static, so a single value is shared class-wide. It is typed as the SoapMarshaler interface
     * rather than this class, which matches the return type of getInstance.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so any instance has to be created from inside this class; subclasses and other
     * callers cannot construct one directly.
     */
    private ForumSoapDOMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type ForumSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ForumSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ForumSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Static accessor that takes no arguments and returns the interface type SoapMarshaler, so
     * callers depend only on that interface and not on this concrete class.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * One-argument SOAP-to-RMI entry point. pData is the SOAP-side input, and the result comes
     * back as a plain Object, so callers must cast it to the RMI type they expect.
     */
    public Object soapToRmi(Object pData) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ForumSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Overrides FolderSoapDOMarshaler's two-argument hook with pData as the SOAP source and rData
     * as the destination. Because it returns void, converted values can reach the caller only by
     * changing rData or through an exception.
     */
    @Override
    protected void protectedSoapToRmi(Object pData, Object rData) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * One-argument RMI-to-SOAP entry point. It returns the SOAP-side form as a plain Object and
     * declares SoapMarshalingException like its counterpart.
     */
    public Object rmiToSoap(Object pData) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ForumSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Overriding hook for the RMI-to-SOAP direction. Its parameters come in the order (rData,
     * pData), the reverse of protectedSoapToRmi, so code that calls both hooks must swap the
     * argument positions between directions.
     */
    @Override
    protected void protectedRmiToSoap(Object rData, Object pData) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }
}
