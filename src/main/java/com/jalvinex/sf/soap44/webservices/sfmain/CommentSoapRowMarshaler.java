/*
 * Converts server-side comment objects into CommentSoapRow beans, in one direction only. rmiToSoap
 * creates an empty row and hands it to protectedRmiToSoap, which copies each field across. Both
 * soapToRmi paths throw SoapMarshalingException. Callers get the shared instance from getInstance.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for the CommentSoapRow type.
 *
 */
public class CommentSoapRowMarshaler
    extends AbstractSoapMarshaler
{
    /**
     * Created lazily on the first getInstance call and reused on every later call.
     */
    private static SoapMarshaler smInstance;

    private CommentSoapRowMarshaler() { }

    public static SoapMarshaler getInstance() {

        if (smInstance == null) {
            smInstance = new CommentSoapRowMarshaler();
        }
        return smInstance;
    }

    /**
     * Always throws, so comments can only move from server objects to SOAP rows.
     */
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of CommentSoapRow objects to a server domain object DO is not supported.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of CommentSoapRow objects to a server domain object DO is not supported.");
    }

    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException
    {
        // A non-CommentDO argument fails at this cast with ClassCastException, while null passes
        // the cast and the method returns null.
        CommentDO serverDO = (CommentDO)rmiObject;
        if (serverDO != null) {
            CommentSoapRow soapDO = new CommentSoapRow();
            protectedRmiToSoap(soapDO, serverDO);
            return soapDO;
        }
        return null;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        CommentSoapRow soapDO = (CommentSoapRow)soapObject;
        CommentDO serverDO = (CommentDO)rmiObject;
        if (soapDO != null && serverDO != null) {
            soapDO.setTransactionId(serverDO.getTransactionId());
            soapDO.setCreatedBy(serverDO.getCreatedBy());
            soapDO.setDateCreated(serverDO.getDateCreated());
            // The id becomes a string, so getId() must return non-null here or the call throws
            // NullPointerException.
            soapDO.setId(serverDO.getId().toString());
            soapDO.setDescription(serverDO.getDescription());
            soapDO.setCreatedByFullname(serverDO.getCreatedByFullname());
        }
    }
}
