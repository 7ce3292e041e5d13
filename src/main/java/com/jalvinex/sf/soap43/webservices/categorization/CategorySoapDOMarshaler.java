/*
 * Singleton marshaler that extends FolderSoapDOMarshaler and converts between SOAP and RMI forms
 * through soapToRmi and rmiToSoap. getInstance is its only public way to obtain an instance. The
 * private constructor, getInstance and both conversion methods all throw java.lang.Error. So
 * smInstance is never assigned in the code shown, and neither conversion produces a result.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler to convert a CategorySoapDO to/from CategoryDO.  See
 * FolderSoapDOMarshaler for details about marshaling the base fields.
 *
 */
public class CategorySoapDOMarshaler extends FolderSoapDOMarshaler {

    /**
     * This holds the single shared instance handed out by getInstance().
     */
    private static SoapMarshaler smInstance;

    /**
     * The constructor is private, so instances can only be obtained through getInstance(). Callers
     * share one marshaler rather than creating their own.
     */
    private CategorySoapDOMarshaler() {
        // Because this throws, nothing can build the shared instance through the constructor,
        // getInstance included.
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
                + "\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
                + "\tThe hierarchy of the type CategorySoapDOMarshaler is inconsistent\n"
                + "\tSoapMarshaler cannot be resolved to a type\n"
                + "\tSoapMarshaler cannot be resolved to a type\n"
                + "\tSoapMarshaler cannot be resolved to a type\n"
                + "\tSoapMarshalingException cannot be resolved to a type\n"
                + "\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
                + "\tSoapMarshalingException cannot be resolved to a type\n"
                + "\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Callers expecting the shared SoapMarshaler get an Error instead, and nothing in this method
     * reads or sets smInstance.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n"
                + "\tSoapMarshaler cannot be resolved to a type\n"
                + "\tSoapMarshaler cannot be resolved to a type\n");
    }


    /**
     * soapObject is not inspected. The thrown Error is not a SoapMarshalingException, so a catch
     * for the declared checked type does not handle it.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n"
                + "\tSoapMarshalingException cannot be resolved to a type\n"
                + "\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Mirrors soapToRmi in the other direction: rmiObject is ignored and an unchecked Error
     * propagates.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n"
                + "\tSoapMarshalingException cannot be resolved to a type\n"
                + "\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }
}
