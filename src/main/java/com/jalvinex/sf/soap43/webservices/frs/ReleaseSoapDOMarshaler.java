/*
 * Converts releases in both directions between the server-side Release and the ReleaseSoapDO sent
 * over SOAP. Each public method creates an empty target object and passes it to the matching
 * protected method. That method first lets FolderSoapDOMarshaler copy the folder fields, then
 * copies status and maturity. A null input gives a null result in either direction, and
 * getInstance hands out one shared marshaler.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class ReleaseSoapDOMarshaler extends FolderSoapDOMarshaler
{
    private static SoapMarshaler smInstance;

    private ReleaseSoapDOMarshaler()
    {
        //intentionally blank
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null) {
            smInstance = new ReleaseSoapDOMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        if (soapObject == null) {
            return null;
        }
        // The target is created here rather than by the parent, so the parent's folder copy writes
        // into a Release that the step below can cast and extend.
        Release rmiObject = new Release();
        protectedSoapToRmi(soapObject, rmiObject);
        return rmiObject;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        super.protectedSoapToRmi(soapObject, rmiObject);
        // These casts throw ClassCastException for anything other than a ReleaseSoapDO and a
        // Release.
        ReleaseSoapDO anSoapObj = (ReleaseSoapDO) soapObject;
        Release anRmiObj = (Release) rmiObject;
        // Status and maturity are copied as they are, with no check against the ReleaseSoapDO
        // constants.
        anRmiObj.setStatus(anSoapObj.getStatus());
        anRmiObj.setMaturity(anSoapObj.getMaturity());
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        if (rmiObject == null) {
            return null;
        }
        ReleaseSoapDO soapObject = new ReleaseSoapDO();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    /**
     * Mirrors protectedSoapToRmi in the opposite direction, with the folder fields first and then
     * the same two release fields.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);
        ReleaseSoapDO anSoapObj = (ReleaseSoapDO) soapObject;
        Release anRmiObj = (Release) rmiObject;
        anSoapObj.setStatus(anRmiObj.getStatus());
        anSoapObj.setMaturity(anRmiObj.getMaturity());
    }
}
