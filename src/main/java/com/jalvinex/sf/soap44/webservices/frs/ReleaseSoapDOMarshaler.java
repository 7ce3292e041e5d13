/*
 * Converts a release both ways between the RMI Release and ReleaseSoapDO. Each public method makes
 * an empty target and passes it to the matching protected method. That method first lets the
 * folder marshaler copy the inherited fields and then copies status, maturity and download count.
 * A single instance is shared through getInstance.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ReleaseSoapDOMarshaler
    extends FolderSoapDOMarshaler
{
    private static SoapMarshaler smInstance;

    private ReleaseSoapDOMarshaler()
    {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new ReleaseSoapDOMarshaler();
        }
        return smInstance;
    }

    /**
     * @param pSoapObject
     * @throws SoapMarshalingException
     */
    public Object soapToRmi(Object pSoapObject)
        throws SoapMarshalingException
    {
        // The new Release is filled in place, so it holds exactly the fields protectedSoapToRmi
        // copies.
        Release data = new Release();
        protectedSoapToRmi(pSoapObject, data);
        return data;
    }

    /**
     * @param pSoapObject
     * @param pRmiObject
     * @throws SoapMarshalingException
     */
    @Override
    protected void protectedSoapToRmi(Object pSoapObject, Object pRmiObject)
        throws SoapMarshalingException
    {
        // Folder fields are copied before the casts; an argument of another type then fails with
        // ClassCastException.
        super.protectedSoapToRmi(pSoapObject, pRmiObject);

        ReleaseSoapDO soapObject = (ReleaseSoapDO) pSoapObject;
        Release rmiObject = (Release) pRmiObject;

        rmiObject.setStatus(soapObject.getStatus());
        rmiObject.setMaturity(soapObject.getMaturity());
        rmiObject.setDownloaded(soapObject.getDownloaded());
    }

    /**
     * @throws SoapMarshalingException
     */
    public Object rmiToSoap(Object pRmiObject)
        throws SoapMarshalingException
    {
        ReleaseSoapDO data = new ReleaseSoapDO();
        protectedRmiToSoap(data, pRmiObject);
        return data;
    }

    /**
     * @param pSoapObject
     * @param pRmiObject
     * @throws SoapMarshalingException
     */
    @Override
    protected void protectedRmiToSoap(Object pSoapObject, Object pRmiObject)
        throws SoapMarshalingException
    {
        super.protectedRmiToSoap(pSoapObject, pRmiObject);

        ReleaseSoapDO soapObject = (ReleaseSoapDO) pSoapObject;
        Release rmiObject = (Release) pRmiObject;

        // Unlike the row marshaler, this copies the download count too, so the full object keeps
        // all three release fields.
        soapObject.setStatus(rmiObject.getStatus());
        soapObject.setMaturity(rmiObject.getMaturity());
        soapObject.setDownloaded(rmiObject.getDownloaded());

    }
}
