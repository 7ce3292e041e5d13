/*
 * Converts news posts between the SOAP NewsPostSoapDO and the server-side NewsPost, in both
 * directions. The public soapToRmi and rmiToSoap create the target object and hand it, with the
 * source, to the protected fill methods. Those fill methods delegate to ItemSoapDOMarshaler before
 * doing their own work. One lazily created instance is shared through getInstance.
 */
package com.jalvinex.sf.soap44.webservices.news;

import com.jalvinex.sf.server.services.news.NewsPost;
import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class NewsPostSoapDOMarshaler extends ItemSoapDOMarshaler {
    private static SoapMarshaler smInstance = null;

    /**
     * Private, so getInstance is the only way to obtain a marshaler.
     */
    private NewsPostSoapDOMarshaler() {
        super();
    }

    /**
     * Created on first use and then shared by every caller.
     */
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new NewsPostSoapDOMarshaler();
        }
        return smInstance;
    }

    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        NewsPost newsPostRmi = new NewsPost();
        // The NewsPost is created here so that the cast in protectedSoapToRmi sees the exact type
        // it needs.
        protectedSoapToRmi(soapObject, newsPostRmi);
        return newsPostRmi;
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // The base marshaler copies the common item fields first; this class adds only the body.
        super.protectedSoapToRmi(soapObject, rmiObject);
        // Because the superclass call runs first, an argument of the wrong type fails at these
        // casts only after the base marshaler has already run on it.
        NewsPostSoapDO newsPostSoap = (NewsPostSoapDO) soapObject;
        NewsPost newsPostRmi = (NewsPost) rmiObject;
        newsPostRmi.setBody(newsPostSoap.getBody());
    }

    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        NewsPostSoapDO newsPostSoap = new NewsPostSoapDO();
        // The SOAP object is the first argument of the fill method in both directions, even though
        // here it is the target.
        protectedRmiToSoap(newsPostSoap, rmiObject);
        return newsPostSoap;
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        NewsPost newsPostRmi = (NewsPost) rmiObject;
        NewsPostSoapDO newsPostSoap = (NewsPostSoapDO) soapObject;
        // As in protectedSoapToRmi, the base fields are copied before the body.
        newsPostSoap.setBody(newsPostRmi.getBody());
    }
}
