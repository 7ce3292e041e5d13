/*
 * Turns a server-side ArtifactDependencyRowList into an ArtifactDependencySoapList, and only in
 * that direction. rmiToSoap makes an empty list bean, and protectedRmiToSoap fills it by
 * converting each row through the shared ArtifactDependencySoapRowMarshaler. Both soap-to-rmi
 * methods throw UnsupportedOperationException. A single instance is created lazily and reused.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.common.util.AssertArgument;
import com.jalvinex.sf.server.types.ArtifactDependencyRowList;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler class to marshal ArtifactDependencyRowList objects for
 * SOAP consumers
 */
public class ArtifactDependencySoapListMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private ArtifactDependencySoapListMarshaler()
    {
        super();
    }

    public static SoapMarshaler getInstance()
    {
        // The first call creates the marshaler, and later calls reuse it.
        if (smInstance == null)
        {
            smInstance = new ArtifactDependencySoapListMarshaler();
        }
        return smInstance;
    }

    /**
     * Not supported
     */
    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        // Any attempt to convert a SOAP list back to the server type fails at once, so incoming
        // lists must not be routed here.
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
        ArtifactDependencySoapList soapObject = new ArtifactDependencySoapList();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
		throws SoapMarshalingException
    {
        AssertArgument.isNotNull("soapObject", soapObject);
        AssertArgument.isNotNull("rmiObject", rmiObject);

        ArtifactDependencySoapList artifactRowList = (ArtifactDependencySoapList)soapObject;
        ArtifactDependencyRowList rmiArtifactRowList = (ArtifactDependencyRowList)rmiObject;

        // Initialize the list of SOAP ArtifactDependencySoapRows
        ArtifactDependencySoapRow[] rowList = new ArtifactDependencySoapRow[rmiArtifactRowList.getDataRows().length];

        // The array length matches the source's data rows, so a source with 3 rows gives 3 SOAP
        // rows at the same indexes. An empty source gives an empty array, which replaces the one
        // set by the list constructor.
        for (int i = 0; i < rowList.length; i++)
        {
            // getInstance returns the same shared row marshaler on every pass. A null element in
            // the source reaches that marshaler's null check.
            SoapMarshaler rowMarshaler = ArtifactDependencySoapRowMarshaler.getInstance();
            ArtifactDependencySoapRow currentRow = (ArtifactDependencySoapRow)rowMarshaler.rmiToSoap(rmiArtifactRowList.getDataRows()[i]);
            rowList[i] = currentRow;
        }
        artifactRowList.setDataRows(rowList);
    }
}
