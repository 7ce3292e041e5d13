/*
 * Builds an ArtifactDetailSoapList from a list of server-side ArtifactRow objects; converting in
 * the other direction throws UnsupportedOperationException. Unlike the other marshalers here,
 * getInstance returns a new object each time. That object carries the caller's session key and
 * flex-field flag and passes them to the row marshaler. Besides the converted rows, the result
 * carries a full list size read from TrackerSoapBridgeDAO.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.common.util.AssertArgument;
import com.jalvinex.sf.server.bridges.tracker.TrackerSoapBridgeDAO;
import com.jalvinex.sf.server.types.ArtifactRow;
import com.jalvinex.sf.server.types.UserSessionKey;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler class to marshal ArtifactDetailSoapList objects for Soap Consumers
 */
public class ArtifactDetailSoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * Both values are fixed at construction, only read afterwards, and handed to
     * ArtifactDetailSoapRowMarshaler.getInstance.
     */
    private UserSessionKey mSessionKey;
    private boolean mAllFlexFields;

    private ArtifactDetailSoapListMarshaler(UserSessionKey sessionKey, boolean allFlexFields)
    {
        super();
        mSessionKey = sessionKey;
        mAllFlexFields = allFlexFields;
    }

    public static SoapMarshaler getInstance(UserSessionKey sessionkey, boolean allFlexFields)
    {
        // There is no caching: each call gets its own instance, so marshalers for different
        // sessions never share these values.
        return new ArtifactDetailSoapListMarshaler(sessionkey, allFlexFields);
    }

    /**
     * Not supported
     */
    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new UnsupportedOperationException("Unnecessary function to implement");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        throw new UnsupportedOperationException("Unnecessary function to implement");
    }

    public Object rmiToSoap(Object rmiObject)
		throws SoapMarshalingException
    {
        ArtifactDetailSoapList soapObject = new ArtifactDetailSoapList();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
		throws SoapMarshalingException
    {
        AssertArgument.isNotNull("soapObject", soapObject);
        AssertArgument.isNotNull("rmiObject", rmiObject);

        ArtifactDetailSoapList artifactRowList = (ArtifactDetailSoapList)soapObject;
        // This is an unchecked cast, so rmiObject must be a List whose elements are ArtifactRow
        // objects.
        List<ArtifactRow> rmiArtifactRowList = (List<ArtifactRow> )rmiObject;

        // Initialize the list of SOAP ArtifactRows
        ArtifactDetailSoapRow[] rowList = new ArtifactDetailSoapRow[rmiArtifactRowList.size()];
        // One row marshaler is fetched before the loop and reused for every element.
        SoapMarshaler rowMarshaler = ArtifactDetailSoapRowMarshaler.getInstance(mSessionKey, mAllFlexFields);
        Iterator<ArtifactRow> artifactRowIter = rmiArtifactRowList.iterator();
        // The index i tracks the array slot while the iterator walks the list. Because the array
        // was sized from size(), a list of 4 rows fills slots 0 to 3 and the loop stops when
        // hasNext is false.
        for (int i = 0; artifactRowIter.hasNext(); i++)
        {
            ArtifactDetailSoapRow currentRow = (ArtifactDetailSoapRow)rowMarshaler.rmiToSoap(artifactRowIter.next());
            rowList[i] = currentRow;
        }
        artifactRowList.setDataRows(rowList);
        // The full size comes from TrackerSoapBridgeDAO.getLastTableCount rather than from the
        // rows passed in, so it is set independently of the array length.
        artifactRowList.setFullListSize(TrackerSoapBridgeDAO.getLastTableCount());
    }

    public boolean isStateless()
    {
        // Returns true; the two fields above are set once at construction, and rmiToSoap never
        // changes them.
        return true;
    }
}
