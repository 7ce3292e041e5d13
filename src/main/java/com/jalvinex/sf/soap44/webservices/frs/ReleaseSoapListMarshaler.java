/*
 * Turns a ReleaseList into a ReleaseSoapList by marshaling each Release through the shared
 * ReleaseSoapRowMarshaler, and refuses to convert back. rmiToSoap builds an empty list and passes
 * it to protectedRmiToSoap, which runs the base marshaler before it copies the rows.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import java.util.ArrayList;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ReleaseSoapListMarshaler
    extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private ReleaseSoapListMarshaler()
    {
        super();
    }

    /**
     * Creates the instance on the first call and returns it afterwards.
     */
    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new ReleaseSoapListMarshaler();
        }
        return smInstance;
    }

    // Lists are not converted back into RMI objects.
    public Object soapToRmi(Object pSoapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Operation not supported");
    }

    /**
     * Refused like soapToRmi, so the protected path cannot be used to fill a ReleaseList either.
     */
    protected void protectedSoapToRmi(Object pSoapObject, Object pRmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Operation not supported");
    }

    public Object rmiToSoap(Object pRmiObject)
        throws SoapMarshalingException
    {
        ReleaseSoapList data = new ReleaseSoapList();
        protectedRmiToSoap(data, pRmiObject);
        return data;
    }

    protected void protectedRmiToSoap(Object pSoapObject, Object pRmiObject)
        throws SoapMarshalingException
    {
        super.protectedRmiToSoap(pSoapObject, pRmiObject);

        // A null row array makes rows.length throw NullPointerException; an empty one yields an
        // empty ReleaseSoapRow array.
        Release[] rows = ((ReleaseList) pRmiObject).getDataRows();
        SoapMarshaler marshaller = ReleaseSoapRowMarshaler.getInstance();

        // marshall each Release into a ReleaseSoapRow
        ArrayList releaseRows = new ArrayList();
        // Order is kept: releases a, b and c become a three-row array with the rows in the same
        // positions.
        for (int i = 0; i < rows.length; i++)
        {
            releaseRows.add(marshaller.rmiToSoap(rows[i]));
        }

        ((ReleaseSoapList) pSoapObject).setDataRows((ReleaseSoapRow[]) releaseRows
            .toArray(new ReleaseSoapRow[releaseRows.size()]));
    }

}
