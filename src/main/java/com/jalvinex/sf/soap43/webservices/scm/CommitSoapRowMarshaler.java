package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler class between the native RMI object and the corresponding SOAP-compatible class.
 */
public class CommitSoapRowMarshaler extends AbstractSoapMarshaler
{
    // The single shared instance of this marshaler.
    private static SoapMarshaler smInstance;

    /**
     * Private so that no code outside this class can create an instance; callers obtain the
     * marshaler through the static getInstance method, and smInstance is the one static slot that
     * instance is held in.
     */
    private CommitSoapRowMarshaler()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type CommitSoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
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
     * Coerces, or converts, the specified SOAP-compatible object into its native RMI equivalent.
     *
     * @param pSoap SOAP-compatible object
     * @return the RMI equivalent of the passed object
     * @throws SoapMarshalingException if data cannot be marshaled into the native data
     */
    public Object soapToRmi( Object pSoap )
            throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Marshaling conversion from SOAP to RMI.
     *
     * @param pSoap the SOAP object
     * @param pRmi  the RMI object
     * @throws SoapMarshalingException if data cannot be marshaled
     */
    protected void protectedSoapToRmi( Object pSoap, Object pRmi )
            throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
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
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type CommitSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Marshaling conversion from RMI to SOAP.
     *
     * @param pSoap the SOAP object
     * @param pRmi  the RMI object
     * @throws SoapMarshalingException if data cannot be marshaled
     */
    protected void protectedRmiToSoap( Object pSoap, Object pRmi )
            throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

}
