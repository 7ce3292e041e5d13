package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler/unmarshaler for converting server-side TopicDO to a corresponding TopicSoapDO SOAP-safe class and
 * converting from a TopicSoapDO to TopicDO.
 */
public class TopicSoapDOMarshaler extends FolderSoapDOMarshaler
{

    /**
     * Created eagerly at class load, and every caller shares this one instance. This class
     * declares no instance fields, so concurrent calls share no per-call state here.
     */
    private static SoapMarshaler smInstance = new TopicSoapDOMarshaler();

    private TopicSoapDOMarshaler()
    {
        // singleton - private constructor
    }

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    /**
     * @see SoapMarshaler#soapToRmi(Object)
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // A non-TopicSoapDO argument fails here with ClassCastException. A null argument passes
        // the cast.
        TopicSoapDO soapDO = (TopicSoapDO) soapObject;
        // For null input the TopicDO is still built, empty, and is still passed on to
        // protectedSoapToRmi.
        TopicDO rmiDO = new TopicDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    /**
     * Sets the values of the specified <code>rmiObject</code> with the values from <code>soapObject</code>.
     *
     * @see AbstractSoapMarshaler#protectedSoapToRmi(Object,Object)
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // FolderSoapDOMarshaler copies the folder fields; the view count is added here.
        super.protectedSoapToRmi(soapObject, rmiObject);

        TopicSoapDO soapDO = (TopicSoapDO) soapObject;
        TopicDO rmiDO = (TopicDO) rmiObject;
        if (soapDO != null && rmiDO != null) {
            rmiDO.setViewCount(soapDO.getViewCount());
        }
    }

    /**
     * @see SoapMarshaler#rmiToSoap(Object)
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        TopicDO rmiDO = (TopicDO) rmiObject;
        // A null rmiObject still yields an empty TopicSoapDO.
        TopicSoapDO soapDO = new TopicSoapDO();
        protectedRmiToSoap(soapDO, rmiDO);
        return soapDO;
    }

    /**
     * Sets the values of the specified <code>soapObject</code> with the values from <code>rmiObject</code>.
     *
     * @see AbstractSoapMarshaler#protectedRmiToSoap(Object,Object)
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // FolderSoapDOMarshaler copies the folder fields; the view count is added here.
        super.protectedRmiToSoap(soapObject, rmiObject);

        TopicSoapDO soapDO = (TopicSoapDO) soapObject;
        TopicDO rmiDO = (TopicDO) rmiObject;
        if (soapDO != null && rmiDO != null) {
            soapDO.setViewCount(rmiDO.getViewCount());
        }
    }
}
