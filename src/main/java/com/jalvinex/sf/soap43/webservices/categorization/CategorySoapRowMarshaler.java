/*
 * Fills a CategorySoapRow from a server-side object by reusing the folder row conversion inherited
 * from FolderSoapRowMarshaler; CategorySoapListMarshaler calls it once per collection element.
 * Converting back throws SoapMarshalingException, and a single instance is created on first use.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for category list rows
 *
 */
public class CategorySoapRowMarshaler extends FolderSoapRowMarshaler
{
    private static SoapMarshaler smInstance;

    private CategorySoapRowMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
            smInstance = new CategorySoapRowMarshaler();
        return smInstance;
    }

    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("soapToRmi is not supported");
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("protectedSoapToRmi is not supported");
    }

    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // Creating the row here rather than in the parent makes the result a CategorySoapRow,
        // which the list marshaler casts each element to.
        Object soapObject = new CategorySoapRow();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // Only folder-level fields are copied; a category row adds none of its own.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
