/*
 * Converts a collection of server-side category objects into a CategorySoapList for SOAP replies,
 * turning every element into a CategorySoapRow through the row marshaler's shared instance. Only
 * the RMI-to-SOAP direction works; both SOAP-to-RMI methods throw SoapMarshalingException. A
 * single instance is created on the first getInstance call and reused after that.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import java.util.Collection;
import java.util.Iterator;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for category lists
 *
 */
public class CategorySoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * Holds the one shared marshaler; it stays null until getInstance is first called.
     */
    private static SoapMarshaler smInstance;

    private CategorySoapListMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
            smInstance = new CategorySoapListMarshaler();
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("soapToRmi is not supported");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("protectedSoapToRmi is not supported");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        Object soapObject = new CategorySoapList();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // Each element of the collection is converted into a list row by the row marshaler
        Collection rmiCollection = (Collection) rmiObject;
        final Iterator iter = rmiCollection.iterator();
        // The array is sized from the collection before the loop, and counter fills it in
        // iteration order; an empty collection gives a zero-length array rather than null.
        final CategorySoapRow[] soapCategoryArray = new CategorySoapRow[rmiCollection.size()];
        int counter = 0;
        while (iter.hasNext())
        {
            soapCategoryArray[counter++] = (CategorySoapRow)
                CategorySoapRowMarshaler.getInstance().rmiToSoap(iter.next());
        }

        ((CategorySoapList) soapObject).setDataRows(soapCategoryArray);
    }
}
