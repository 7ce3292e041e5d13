package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * 
 * Marshal and unmarshal between <code>MDocumentReview</code> table
 * row and <code>DocumentReviewSoapRow</code> objects
 *
 */
public class DocumentReviewSoapRowMarshaler extends AbstractSoapMarshaler
{
    /**
     * Shared by every caller once created; it stays null until the first getInstance call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Constructor
     */
    private DocumentReviewSoapRowMarshaler()
    {
    }

    /**
     * Gets a singleton instance of a <code>DocumentReviewSoapRowMarshaler</code>
     *
     * @return Singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // Created on first use; every later call returns that same instance.
        if (smInstance == null)
        {
            smInstance = new DocumentReviewSoapRowMarshaler();
        }
        return smInstance;
    }

    /**
     * Unmarshaling a <code>DocumentReviewSoapRow</code> is not supported.
     *
     * @param soapObject <code>DocumentReviewSoapRow</code> object
     * @return never returns normally
     * @throws SoapMarshalingException always
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Rows are output only. Both unmarshal entry points throw.
        throw new SoapMarshalingException("Unmarshaling of DocumentReviewSoapRow is not supported");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Unmarshaling of DocumentReviewSoapRow is not supported");
    }


    /**
     * Marshal a <code>MDocumentReview</code> object
     *
     * @param rmiObject <code>MDocumentReview</code> object
     * @return <code>DocumentReviewSoapRow</code> instance containing data copied from the
     *      <code>MDocumentReview</code> instance.
     * @throws SoapMarshalingException
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // Receives the review loaded by DocumentReviewSoapListMarshaler. Any other type fails here
        // with ClassCastException.
        MDocumentReview moduleDOReview = (MDocumentReview) rmiObject;
        DocumentReviewSoapRow soapReviewDO = new DocumentReviewSoapRow();
        protectedRmiToSoap(soapReviewDO, moduleDOReview);
        return soapReviewDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // The base-class copy runs first. The casts after it reject arguments of the wrong type
        // with ClassCastException.
        super.protectedRmiToSoap(soapObject, rmiObject);
        MDocumentReview moduleDOReview = (MDocumentReview) rmiObject;
        DocumentReviewSoapRow soapReviewDO = (DocumentReviewSoapRow) soapObject;
    }
}
