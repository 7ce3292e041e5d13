/*
 * Builds the ReleaseSoapRow for each Release in a list; ReleaseSoapListMarshaler calls rmiToSoap
 * once per element. Only the RMI-to-SOAP direction works, and both SOAP-to-RMI methods throw.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ReleaseSoapRowMarshaler
    extends FolderSoapRowMarshaler
{
    private static SoapMarshaler smInstance;

    private ReleaseSoapRowMarshaler()
    {
        super();
    }

    /**
     * Single lazily created instance; the list marshaler fetches it once per conversion and reuses
     * it for every row.
     */
    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new ReleaseSoapRowMarshaler();
        }
        return smInstance;
    }

    // Rows are not converted back into RMI objects.
    @Override
    public Object soapToRmi(Object pSoapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Operation not supported");
    }

    @Override
    protected void protectedSoapToRmi(Object pSoapObject, Object pRmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Operation not supported");
    }

    @Override
    public Object rmiToSoap(Object pRmiObject)
        throws SoapMarshalingException
    {
        ReleaseSoapRow data = new ReleaseSoapRow();
        protectedRmiToSoap(data, pRmiObject);
        return data;
    }

    @Override
    protected void protectedRmiToSoap(Object pSoapObject, Object pRmiObject)
        throws SoapMarshalingException
    {
        // Folder row fields are filled first; then only status and maturity are copied, because
        // the row has no field for the download count.
        super.protectedRmiToSoap(pSoapObject, pRmiObject);

        ReleaseSoapRow soapObject = (ReleaseSoapRow) pSoapObject;
        Release rmiObject = (Release) pRmiObject;
        soapObject.setStatus(rmiObject.getStatus());
        soapObject.setMaturity(rmiObject.getMaturity());
    }
}
