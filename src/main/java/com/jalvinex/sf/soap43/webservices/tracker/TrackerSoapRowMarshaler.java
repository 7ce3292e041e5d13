/*
 * Supplies one shared tracker-row marshaler, built on the folder row marshaler, through
 * getInstance. As written, both conversion directions return null or leave their target objects
 * unchanged.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler between tracker rows returned by API methods and
 * TrackerSoapRow objects used in Web Service methods.
 */
public class TrackerSoapRowMarshaler extends FolderSoapRowMarshaler
{
    private static SoapMarshaler smInstance = null;

    /**
     * Private, so instances come only through getInstance.
     */
    private TrackerSoapRowMarshaler() {}

    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (smInstance == null) {
            smInstance = new TrackerSoapRowMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObj)
        throws SoapMarshalingException
    {
        return null;
    }

    protected void protectedSoapToRmi(Object soapObj, Object rmiObj)
        throws SoapMarshalingException
    {
    }

    public Object rmiToSoap(Object rmiObj)
        throws SoapMarshalingException
    {
        return null;
    }

    protected void protectedRmiToSoap(Object soapObj, Object rmiObj)
        throws SoapMarshalingException
    {
    }
}
