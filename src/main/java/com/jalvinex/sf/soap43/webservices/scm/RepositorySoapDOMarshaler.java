package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler class between the native RMI object and the corresponding SOAP-compatible class.
 */
public class RepositorySoapDOMarshaler extends FolderSoapDOMarshaler
{
    // The single shared instance of this marshaler.
    private static SoapMarshaler smInstance;

    /**
     * Private so that no code outside this class can create an instance, not even a subclass,
     * since a subclass constructor must call a visible super constructor; callers go through the
     * static getInstance method instead.
     */
    private RepositorySoapDOMarshaler()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type RepositorySoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type RepositorySoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type RepositorySoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Returns the one and only instance of the marshaler.
     *
     * @return the marshaler instance.
     */
    public static SoapMarshaler getInstance()
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Converts a SOAP-compatible object into a native RMI one.
     *
     * @param pSoap SOAP-compatible object
     * @return the RMI equivalent of the passed object
     * @throws SoapMarshalingException if data cannot be marshaled into the native data
     */
    public Object soapToRmi( Object pSoap )
            throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type RepositorySoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Converts almost all properties from SOAP to RMI.
     *
     * @param pSoap the SOAP object
     * @param pRmi  the RMI object
     * @throws SoapMarshalingException if data cannot be marshaled
     */
    @Override
    protected void protectedSoapToRmi( Object pSoap, Object pRmi )
            throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }




    /**
     * Converts a native RMI object into a SOAP-compatible one.
     *
     * @param pRmi the RMI object
     * @return the SOAP equivalent
     * @throws SoapMarshalingException if data cannot be marshaled into the native data
     */
    public Object rmiToSoap( Object pRmi )
            throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type RepositorySoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Converts almost all properties from RMI to SOAP.
     *
     * @param pSoap the SOAP object
     * @param pRmi  the RMI object
     * @throws SoapMarshalingException if data cannot be marshaled
     */
    @Override
    protected void protectedRmiToSoap( Object pSoap, Object pRmi )
            throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

}
