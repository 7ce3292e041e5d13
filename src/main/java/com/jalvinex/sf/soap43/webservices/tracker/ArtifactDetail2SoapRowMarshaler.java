/*
 * Converts server-side row objects into ArtifactDetail2SoapRow instances for SOAP replies, in one
 * direction only. rmiToSoap creates an empty row and hands it with the source object to
 * protectedRmiToSoap, which leaves the filling to AbstractSoapMarshaler.protectedRmiToSoap. Both
 * SOAP-to-RMI methods throw SoapMarshalingException unconditionally.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.server.types.UserSessionKey;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * The marshaler class for ArtifactDetail2SoapRow.
 */
public class ArtifactDetail2SoapRowMarshaler extends AbstractSoapMarshaler {
    private UserSessionKey mSessionKey;

    private ArtifactDetail2SoapRowMarshaler(UserSessionKey sessionKey) {
        mSessionKey = sessionKey;
    }

    /**
     * Builds a fresh marshaler around the given session key on every call, so no instance is
     * shared between callers.
     */
    public static SoapMarshaler getInstance(UserSessionKey sessionKey) {
        return new ArtifactDetail2SoapRowMarshaler(sessionKey);
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI is not supported");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI is not supported");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ArtifactDetail2SoapRow soapRow = new ArtifactDetail2SoapRow();
        protectedRmiToSoap(soapRow, rmiObject);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
