/*
 * Declares the row-level converter between SOAP and RMI forms of a forum row, extending
 * FolderSoapRowMarshaler and exposed through the SoapMarshaler interface. Construction is private,
 * so access goes through the static getInstance accessor. Each direction pairs a public
 * one-argument method that returns the converted object with a protected two-argument override
 * that takes a source and a destination. All four conversion methods carry @Override, so each
 * replaces a method the parent declares, and all declare SoapMarshalingException.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshals forum SOAP row objects to and from RMI row objects.
 */
public class ForumSoapRowMarshaler extends FolderSoapRowMarshaler {

    /**
     * Static, so a single value is shared class-wide. It is typed as the SoapMarshaler interface
     * returned by getInstance.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so subclasses and outside code cannot construct this marshaler directly.
     */
    private ForumSoapRowMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type ForumSoapRowMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ForumSoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Static accessor that takes no arguments and returns the SoapMarshaler interface type rather
     * than this class.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Overrides the parent's one-argument SOAP-to-RMI method. It takes the SOAP row as pData and
     * returns the RMI row as a plain Object.
     */
    @Override
    public Object soapToRmi(Object pData) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Overriding hook with the SOAP row pSoap as source and rRow as destination. It returns void,
     * so results reach the caller only through rRow or an exception.
     */
    @Override
    protected void protectedSoapToRmi(Object pSoap, Object rRow) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Overrides the parent's one-argument RMI-to-SOAP method. pRow is the input, and the SOAP row
     * comes back as an Object.
     */
    @Override
    public Object rmiToSoap(Object pRow) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ForumSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Overriding hook for the RMI-to-SOAP direction. Its argument order is (rSoap, pRow), the
     * reverse of protectedSoapToRmi's (pSoap, rRow), which matters when code swaps directions.
     */
    @Override
    protected void protectedRmiToSoap(Object rSoap, Object pRow) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }
}
