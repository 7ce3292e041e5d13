/*
 * Converts a Package object into a PackageSoapRow for SOAP output and refuses the reverse
 * direction. rmiToSoap creates an empty row and hands it to protectedRmiToSoap, which lets the
 * folder row marshaler fill the inherited fields before it copies the status. A single instance is
 * shared through getInstance.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Class PackageSoapRowMarshaler provides marshalling implementation for class
 * PackageSoapRow.
 */
public class PackageSoapRowMarshaler
        extends FolderSoapRowMarshaler
{
    private static SoapMarshaler smInstance;

    private PackageSoapRowMarshaler()
    {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one marshaler.
     */
    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new PackageSoapRowMarshaler();
        }
        return smInstance;
    }    
    // Rows are not converted back into RMI objects.
    @Override
    public Object soapToRmi(Object pSoapObject)
            throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Operation not supported");
    }

    /**
     * Refused as well, so reaching the protected path gives the same exception as soapToRmi.
     */
    @Override
    protected void protectedSoapToRmi(Object pSoapObject, Object pRmiObject)
            throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Operation not supported");
    }

    @Override
    public Object rmiToSoap(Object pRmiObject)
            throws SoapMarshalingException
    {
        PackageSoapRow data = new PackageSoapRow();
        protectedRmiToSoap(data, pRmiObject);
        return data;
    }

    @Override
    protected void protectedRmiToSoap(Object pSoapObject, Object pRmiObject)
            throws SoapMarshalingException
    {
        // The superclass copies the folder fields first; the casts below then throw
        // ClassCastException if either argument is of another type.
        super.protectedRmiToSoap(pSoapObject, pRmiObject);
        PackageSoapRow soapObject = (PackageSoapRow) pSoapObject;
        Package rmiObject = (Package) pRmiObject;
        soapObject.setStatus(rmiObject.getStatus());
    }
}
