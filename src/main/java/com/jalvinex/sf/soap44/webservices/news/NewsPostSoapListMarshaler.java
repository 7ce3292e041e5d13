/*
 * Converts server-side news results into a NewsPostSoapList by building one NewsPostSoapRow per
 * element through NewsPostSoapRowMarshaler. The input may be an array of path strings or an array
 * of NewsPost.Summary.
 */
package com.jalvinex.sf.soap44.webservices.news;

import com.jalvinex.sf.server.services.news.NewsPost;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class NewsPostSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = null;

    private NewsPostSoapListMarshaler() {
        super();
    }

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new NewsPostSoapListMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        return null;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        // A null input yields a null list rather than an empty one.
        if (rmiObject == null) {
            return null;
        }
        NewsPostSoapList soapList = new NewsPostSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        NewsPostSoapList soapList = (NewsPostSoapList) soapObject;
        // Stays empty for any other input type, giving a list with a zero-length row array.
        Object[] newsPosts = new Object[0];

        // Rows are built either from news post path strings or from news post summaries
        if (rmiObject instanceof String[]) {
            newsPosts = (String[]) rmiObject;
        } else if (rmiObject instanceof NewsPost.Summary[]) {
            newsPosts = (NewsPost.Summary[]) rmiObject;
        }

        NewsPostSoapRow[] dataRows = new NewsPostSoapRow[newsPosts.length];
        for (int i = 0; i < newsPosts.length; i++) {
            // The row marshaler returns null for a null element, so a three-element array holding
            // one null gives three slots, one of them null.
            dataRows[i] = (NewsPostSoapRow) NewsPostSoapRowMarshaler.getInstance().rmiToSoap(newsPosts[i]);
        }
        soapList.setDataRows(dataRows);
    }
}
