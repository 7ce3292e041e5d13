package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for converting server-side topic list rows to a corresponding TopicSoapRow SOAP-safe class.
 * Conversion from a TopicSoapRow back to a server-side row is not supported.
 */
public class TopicSoapRowMarshaler extends FolderSoapRowMarshaler
{

    /**
     * One shared instance, because the class has no instance fields.
     */
    private static SoapMarshaler smInstance = new TopicSoapRowMarshaler();

    private TopicSoapRowMarshaler()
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
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Rows are output-only and are never converted back to server rows.
        throw new SoapMarshalingException("Conversion of TopicSoapRow to a server-side row is not supported");
    }

    /**
     * Not supported.
     *
     * @see AbstractSoapMarshaler#protectedSoapToRmi(Object,Object)
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Conversion of TopicSoapRow to a server-side row is not supported");
    }

    /**
     * @see SoapMarshaler#rmiToSoap(Object)
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // rmiObject is not cast here. Its type is checked only by the superclass's copying.
        TopicSoapRow soapRow = new TopicSoapRow();
        protectedRmiToSoap(soapRow, rmiObject);
        return soapRow;
    }

    /**
     * Sets the values of the specified <code>soapObject</code> with the values from <code>rmiObject</code>.
     *
     * @see AbstractSoapMarshaler#protectedRmiToSoap(Object,Object)
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // All row fields come from FolderSoapRowMarshaler. Topic rows add none.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
