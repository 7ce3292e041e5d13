package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for converting server-side topic lists to a corresponding TopicSoapList SOAP-safe class.
 * Conversion from a TopicSoapList back to a server-side list is not supported.
 */
public class TopicSoapListMarshaler extends AbstractSoapMarshaler
{

    /**
     * One shared instance, since the class keeps no per-call fields.
     */
    private static SoapMarshaler smInstance = new TopicSoapListMarshaler();

    private TopicSoapListMarshaler()
    {
        // singleton - private constructor
    }

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    /**
     * Not supported.
     *
     * @see SoapMarshaler#soapToRmi(Object)
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // One-way marshaler: lists are only sent to clients, never read back.
        throw new SoapMarshalingException("Conversion of TopicSoapList to a server-side list is not supported");
    }

    /**
     * Not supported.
     *
     * @see AbstractSoapMarshaler#protectedSoapToRmi(Object,Object)
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Conversion of TopicSoapList to a server-side list is not supported");
    }

    /**
     * @see SoapMarshaler#rmiToSoap(Object)
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // The cast passes null through, so a null rmiObject fails later at getRows() with
        // NullPointerException.
        TopicDOList rmiList = (TopicDOList) rmiObject;
        TopicSoapList soapList = new TopicSoapList();
        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    /**
     * Sets the values of the specified <code>soapObject</code> with the values from <code>rmiObject</code>.
     *
     * @see AbstractSoapMarshaler#protectedRmiToSoap(Object,Object)
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // convert each server-side row into its SOAP-safe counterpart
        TopicDOList rmiList = (TopicDOList) rmiObject;
        TopicSoapList soapList = (TopicSoapList) soapObject;
        // Assumes getRows() returns a non-null array.
        Object[] rmiRows = rmiList.getRows();
        // The output has the same length and order as the server rows. An empty list gives a
        // zero-length array, not null.
        TopicSoapRow[] soapRows = new TopicSoapRow[rmiRows.length];
        // Each row goes through the row marshaler, so row conversion rules live in one place.
        SoapMarshaler rowMarshaler = TopicSoapRowMarshaler.getInstance();
        for (int i = 0; i < rmiRows.length; i++)
        {
            // Any failure on one row aborts the whole list, and the exception propagates.
            soapRows[i] = (TopicSoapRow) rowMarshaler.rmiToSoap(rmiRows[i]);
        }
        // The rows are attached only after every one has converted.
        soapList.setDataRows(soapRows);
    }
}
