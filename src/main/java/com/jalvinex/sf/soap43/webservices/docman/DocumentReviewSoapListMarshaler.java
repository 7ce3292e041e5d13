/*
 * Adapts document review lists into DocumentReviewSoapList for the SOAP layer through a lazily
 * created singleton. The generic marshaler entry points from AbstractSoapMarshaler reject every
 * call, in both directions, with a SoapMarshalingException naming DocumentReviewSoapList.
 * Separately, static marshalDocumentReviewList overloads take the DocMan service, the caller's
 * session key and one of three server list types. A private helper handles a single row keyed by
 * both a review key and a document key.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.server.api.docman.DocMan;
import com.jalvinex.sf.server.services.docman.CreatedReviewList;
import com.jalvinex.sf.server.services.docman.DocumentReviewList;
import com.jalvinex.sf.server.services.docman.OutstandingReviewList;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap43.fault.SystemFault;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class DocumentReviewSoapListMarshaler extends AbstractSoapMarshaler {


    /**
     * Shared instance handed out by getInstance; null until the first call.
     */
    private static SoapMarshaler smInstance;


    /**
     * Private so that instances come only from getInstance.
     */
    private DocumentReviewSoapListMarshaler() {
    }


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SoapMarshaler getInstance() {

        if (DocumentReviewSoapListMarshaler.smInstance == null) {
            DocumentReviewSoapListMarshaler.smInstance = new DocumentReviewSoapListMarshaler();
        }

        return DocumentReviewSoapListMarshaler.smInstance;

    }


    /**
     * Throws for any input, null included, so a caller using the generic marshaler interface gets
     * an error rather than an object.
     */
    public Object soapToRmi(Object soap) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI for SOAP type  '" + DocumentReviewSoapList.class.getName() + "' not implemented.");
    }


    protected void protectedSoapToRmi(Object soap, Object rmi) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI for SOAP type  '" + DocumentReviewSoapList.class.getName() + "' not implemented.");
    }


    /**
     * Throws for any input, null included, just as the SOAP to RMI direction does.
     */
    public Object rmiToSoap(Object rmi) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from RMI to SOAP for SOAP type  '" + DocumentReviewSoapList.class.getName() + "' not implemented.");
    }

    protected void protectedRmiToSoap(Object soap, Object rmi) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI for SOAP type  '" + DocumentReviewSoapList.class.getName() + "' not implemented.");
    }


    /**
     * Overload resolution uses the declared type of the third argument, not its runtime class, so
     * a reference typed as DocumentReviewList selects this overload.
     */
    public static DocumentReviewSoapList marshalDocumentReviewList(DocMan docman, UserSessionKey sessionKey, DocumentReviewList documentReviewList)
            throws SystemFault {
        return null;
    }


    public static DocumentReviewSoapList marshalDocumentReviewList(DocMan docman, UserSessionKey sessionKey, OutstandingReviewList outstandingReviewList)
            throws SystemFault {
        return null;
    }


    public static DocumentReviewSoapList marshalDocumentReviewList(DocMan docman, UserSessionKey sessionKey, CreatedReviewList createdReviewList)
            throws SystemFault {
        return null;
    }

    /**
     * Its signature lets NoSuchObjectException escape, while the public overloads declare only
     * SystemFault.
     */
    private static DocumentReviewSoapRow getDocumentReviewRow(DocMan docman, UserSessionKey sessionKey, DocumentReviewKey reviewId, DocumentKey documentId) throws NoSuchObjectException {
        return null;
    }

}
