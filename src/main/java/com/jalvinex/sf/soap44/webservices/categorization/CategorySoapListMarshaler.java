/*
 * Converts lists of category rows between their SOAP and RMI forms on top of
 * AbstractSoapMarshaler. Conversion runs in two directions, soapToRmi and rmiToSoap, and each
 * direction is paired with a protected hook that takes both the SOAP object and the RMI object.
 * The class is shaped as a singleton: the constructor is private, so only this class can create an
 * instance, and the static smInstance field is where getInstance keeps the shared SoapMarshaler.
 * Row-level work belongs to CategorySoapRowMarshaler, which sits in the same package.
 */
package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Sits directly on AbstractSoapMarshaler rather than on a folder marshaler, unlike the row
 * marshaler, which builds on FolderSoapRowMarshaler.
 */
public class CategorySoapListMarshaler extends AbstractSoapMarshaler
{

    //  //////////////////////////////  LOCAL FIELDS  //////////////////////////////

    private static SoapMarshaler smInstance = null;

    //  //////////////////////////////  CONSTRUCTORS  //////////////////////////////

    private CategorySoapListMarshaler()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type CategorySoapListMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type CategorySoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    //  //////////////////////////////  PUBLIC METHODS  //////////////////////////////

    /**
     * Get the singleton instance of this marshaler.
     */
    public static SoapMarshaler getInstance()
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Public SOAP-to-RMI entry point. Callers must handle SoapMarshalingException as the checked
     * failure of a conversion.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Returns void and receives both objects, so whatever this step does can only show through the
     * soapObject and rmiObject it is handed.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Public RMI-to-SOAP entry point, the reverse of soapToRmi, with the same checked
     * SoapMarshalingException.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type CategorySoapListMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Keeps the same parameter order as protectedSoapToRmi, SOAP object first and RMI object
     * second, even though this hook serves the RMI-to-SOAP direction. Callers must not swap the
     * arguments to match the method name.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type CategorySoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }
}
