/*
 * Converts posts both ways between the SOAP PostSoapDO and the RMI Post. Each public entry point
 * creates the empty target, then the protected method first calls the ItemSoapDOMarshaler version
 * and afterwards copies content and replyToId itself. One instance is created lazily by
 * getInstance and shared.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class PostSoapDOMarshaler
    extends ItemSoapDOMarshaler
{
    /**
     * Get the only instance of this class.
     */
    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new PostSoapDOMarshaler();
        }
        return smInstance;
    }


    private PostSoapDOMarshaler()
    {
    }

    @Override
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException
    {
        Post rmiValue = new Post();

        protectedSoapToRmi(soapObject, rmiValue);

        return rmiValue;
    }


    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        super.protectedSoapToRmi(soapObject, rmiObject);

        // The casts throw ClassCastException, not SoapMarshalingException, if the arguments are
        // not a PostSoapDO and a Post.
        PostSoapDO soapValue = (PostSoapDO)soapObject;
        Post rmiValue = (Post)rmiObject;
        rmiValue.setContent(soapValue.getContent());
        rmiValue.setReplyToId(soapValue.getReplyToId());
    }


    @Override
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException
    {
        // Cast before the target is created, so an argument that is not a Post fails with
        // ClassCastException before any PostSoapDO is built.
        Post rmiValue = (Post)rmiObject;
        PostSoapDO soapValue = new PostSoapDO();

        protectedRmiToSoap(soapValue, rmiValue);

        return soapValue;
    }


    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);

        PostSoapDO soapValue = (PostSoapDO)soapObject;
        Post rmiValue = (Post)rmiObject;
        soapValue.setContent(rmiValue.getContent());
        soapValue.setReplyToId(rmiValue.getReplyToId());
    }



    private static SoapMarshaler smInstance = null;
}
