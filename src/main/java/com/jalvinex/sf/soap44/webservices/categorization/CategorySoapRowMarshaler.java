/*
 * Converts single category rows between their SOAP form, CategorySoapRow, and their RMI form,
 * reusing the folder-row handling of FolderSoapRowMarshaler. All four conversion methods are
 * overrides: two public entry points, soapToRmi and rmiToSoap, and the two protected hooks that
 * take a SOAP object and an RMI object together. As in the list marshaler, the constructor is
 * private and the static smInstance field holds the one shared SoapMarshaler that getInstance
 * deals with. The list marshaler in this package names this class's getInstance in its own
 * RMI-to-SOAP hook, so rows are marshaled through this shared instance.
 */
package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * This marshaler converts between RMI-style objects and SOAP-style CategorySoapRow objects.
 */
public class CategorySoapRowMarshaler extends FolderSoapRowMarshaler
{

    //  //////////////////////////////  LOCAL FIELDS  //////////////////////////////

    private static SoapMarshaler smInstance = null;

    //  //////////////////////////////  CONSTRUCTORS  //////////////////////////////

    private CategorySoapRowMarshaler()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type CategorySoapRowMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type CategorySoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }

    //  //////////////////////////////  PUBLIC METHODS  //////////////////////////////

    /**
     * Get the singleton instance of this marshaler.
     */
    public static SoapMarshaler getInstance()
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Overrides the folder-row hook. Its void return means results can only appear in the two
     * objects passed in.
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Reverse direction of soapToRmi, also overriding the folder-row version.
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type CategorySoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Uses the same parameter order as the soap-to-rmi hook, SOAP object first and RMI object
     * second, matching the FolderSoapRowMarshaler method it overrides.
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }
}
