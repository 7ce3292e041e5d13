/*
 * Turns a server-side list of artifact details into an ArtifactDetail2SoapList. rmiToSoap creates
 * the empty list bean, and protectedRmiToSoap converts each element through
 * ArtifactDetail2SoapRowMarshaler, passing along the session key this marshaler was built with.
 * Conversion from SOAP back to RMI always throws SoapMarshalingException.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class ArtifactDetail2SoapListMarshaler extends AbstractSoapMarshaler
{
    private UserSessionKey mSessionKey;

    private ArtifactDetail2SoapListMarshaler(UserSessionKey sessionKey)
    {
        // Hide the constructor
        mSessionKey = sessionKey;
    }

    /**
     * Each call builds a fresh marshaler bound to the given session key rather than returning a
     * shared instance.
     */
    public static SoapMarshaler getInstance(UserSessionKey sessionkey)
    {
        return new ArtifactDetail2SoapListMarshaler(sessionkey);
    }


    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException();
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException();
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        ArtifactDetail2SoapList soapList = new ArtifactDetail2SoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        // The base class step runs on the empty list bean before any rows are built.
        super.protectedRmiToSoap(soapObject, rmiObject);

        ArtifactDetail2SoapList soapDo = (ArtifactDetail2SoapList)soapObject;
        // rmiObject must be a List; any other type fails this cast with a ClassCastException.
        List<?> rmiList = (List<?>)rmiObject;
        // The array has exactly the list's size and element i goes to index i, so order is kept. A
        // list of three details yields rows 0, 1 and 2, and an empty list yields a zero-length
        // array rather than null.
        ArtifactDetail2SoapRow[] soapList = new ArtifactDetail2SoapRow[rmiList.size()];
        for (int i=0; i < rmiList.size(); i++)
        {
            // A new row marshaler is obtained for each element with the same session key, and its
            // result is cast to ArtifactDetail2SoapRow, so it has to return that type.
            ArtifactDetail2SoapRow artifactRow = (ArtifactDetail2SoapRow)
                    ArtifactDetail2SoapRowMarshaler.getInstance(mSessionKey).rmiToSoap(rmiList.get(i));
            soapList[i] = artifactRow;
        }
        soapDo.setDataRows(soapList);
    }
}
