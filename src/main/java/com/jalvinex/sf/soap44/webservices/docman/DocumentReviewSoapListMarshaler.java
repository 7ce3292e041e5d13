/*
 * Turns server-side document review lists into a DocumentReviewSoapList whose rows are built one
 * at a time. Each of the three static marshalDocumentReviewList overloads walks its list by index
 * and resolves the review and document at that index to keys through the DocMan composite. It
 * hands both keys to getDocumentReviewRow, which fetches the review from the review manager and
 * marshals it with DocumentReviewSoapRowMarshaler. The inherited instance methods all throw, so
 * the static overloads are the working entry points.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.server.api.docman.DocMan;
import com.jalvinex.sf.server.services.docman.CreatedReviewList;
import com.jalvinex.sf.server.services.docman.DocumentReviewList;
import com.jalvinex.sf.server.services.docman.OutstandingReviewList;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.fault.SystemFault;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * This class provides static methods to marshal objects 
 * between document review list to list for datagrid
 *
 */
public class DocumentReviewSoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * Lazily created singleton returned by getInstance.
     */
    private static SoapMarshaler smInstance;

    /**
     * Constructor
     */
    private DocumentReviewSoapListMarshaler()
    {
    }

    /**
     * Gets a singleton instance of a <code>DocumentReviewSoapListMarshaler</code>
     *
     * @return Singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call and the same object is returned afterwards.
        if (smInstance == null)
        {
            smInstance = new DocumentReviewSoapListMarshaler();
        }
        return smInstance;
    }


    /**
     * Unmarshaling a <code>DocumentReviewSoapList</code> is not supported.
     *
     * @param soapObject <code>DocumentReviewSoapList</code> object
     * @return never returns normally
     * @throws SoapMarshalingException always
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Unmarshaling is refused outright, so callers get a SoapMarshalingException rather than a
        // partly filled object.
        throw new SoapMarshalingException("Unmarshaling of DocumentReviewSoapList is not supported");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Unmarshaling of DocumentReviewSoapList is not supported");
    }


    /**
     * Generic marshaling is not supported; use the static
     * <code>marshalDocumentReviewList</code> methods instead.
     *
     * @param rmiObject object to marshal
     * @return never returns normally
     * @throws SoapMarshalingException always
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // The generic entry point has no DocMan or session key to fetch reviews with, so it
        // refuses; callers use the static overloads instead.
        throw new SoapMarshalingException("Marshaling of DocumentReviewSoapList is not supported");
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of DocumentReviewSoapList is not supported");
    }

    /**
     * Marshals a DocumentReviewList. The row array has one slot per list entry, so an empty list
     * gives a SOAP list with a zero-length row array rather than null.
     */
    public static DocumentReviewSoapList marshalDocumentReviewList(DocMan docman,
            UserSessionKey sessionKey, DocumentReviewList documentReviewList)
            throws SystemFault
    {
        DocumentReviewSoapList documentReviewSoapList = new DocumentReviewSoapList();
        // Row i is filled from list entry i, which keeps the SOAP rows in the same order as the
        // server list.
        DocumentReviewSoapRow[] documentReviewSoapRows = new DocumentReviewSoapRow[documentReviewList.size()];
        for (int i = 0; i < documentReviewList.size(); i++)
        {
            // get(i) gives the review at index i, which the composite turns into its
            // DocumentReviewKey; getDocument(i) gives that review's document, resolved the same
            // way.
            DocumentReviewKey reviewId = (DocumentReviewKey) ((DocMan)docman).
                    getComposite().getKey(documentReviewList.get(i));
            DocumentKey documentId = (DocumentKey) ((DocMan)docman).getComposite().
                    getKey(documentReviewList.getDocument(i));
            try
            {
                // Each row costs one getReview call on the review manager under the caller's
                // session; for example, a list of 3 reviews makes 3 calls.
                documentReviewSoapRows[i] = getDocumentReviewRow(docman, sessionKey,
                        reviewId, documentId);
            }
            catch (NoSuchObjectException e)
            {
                // A missing review or document stops the whole list: the NoSuchObjectException is
                // wrapped in a SystemFault and no partial list is returned.
                throw new SystemFault(e);
            }
        }
        documentReviewSoapList.setDataRows(documentReviewSoapRows);
        return documentReviewSoapList;
    }

    /**
     * Runs the same loop for an OutstandingReviewList, which exposes the review at index i through
     * getDocumentReview rather than get.
     */
    public static DocumentReviewSoapList marshalDocumentReviewList(DocMan docman,
            UserSessionKey sessionKey, OutstandingReviewList outstandingReviewList)
            throws SystemFault
    {
        DocumentReviewSoapList documentReviewSoapList = new DocumentReviewSoapList();
        DocumentReviewSoapRow[] documentReviewSoapRows = new DocumentReviewSoapRow[outstandingReviewList.size()];
        for (int i = 0; i < outstandingReviewList.size(); i++)
        {
            DocumentReviewKey reviewId = (DocumentReviewKey) ((DocMan)docman).
                    getComposite().getKey(outstandingReviewList.getDocumentReview(i));

            DocumentKey documentId = (DocumentKey) ((DocMan)docman).getComposite().
                    getKey(outstandingReviewList.getDocument(i));
            try
            {
                documentReviewSoapRows[i] = getDocumentReviewRow(docman, sessionKey,
                        reviewId, documentId);
            }
            catch (NoSuchObjectException e)
            {
                throw new SystemFault(e);
            }
        }
        documentReviewSoapList.setDataRows(documentReviewSoapRows);
        return documentReviewSoapList;
    }


    /**
     * Runs the same loop again for a CreatedReviewList. All three overloads build identical rows
     * and differ only in the list type and its review accessor.
     */
    public static DocumentReviewSoapList marshalDocumentReviewList(DocMan docman,
            UserSessionKey sessionKey, CreatedReviewList createdReviewList)
            throws SystemFault
    {
        DocumentReviewSoapList documentReviewSoapList = new DocumentReviewSoapList();
        DocumentReviewSoapRow[] documentReviewSoapRows = new DocumentReviewSoapRow[createdReviewList.size()];
        for (int i = 0; i < createdReviewList.size(); i++)
        {
            DocumentReviewKey reviewId = (DocumentReviewKey) ((DocMan)docman).
                    getComposite().getKey(createdReviewList.getDocumentReview(i));

            DocumentKey documentId = (DocumentKey) ((DocMan)docman).getComposite().
                    getKey(createdReviewList.getDocument(i));
            try
            {
                documentReviewSoapRows[i] = getDocumentReviewRow(docman, sessionKey,
                        reviewId, documentId);
            }
            catch (NoSuchObjectException e)
            {
                throw new SystemFault(e);
            }
        }
        documentReviewSoapList.setDataRows(documentReviewSoapRows);
        return documentReviewSoapList;
    }

    /**
     * Fetches one review by session, review key and document key and marshals it into a row. A
     * NoSuchObjectException from the fetch passes to the caller, which turns it into a
     * SystemFault.
     */
    private static DocumentReviewSoapRow getDocumentReviewRow(DocMan docman,
            UserSessionKey sessionKey, DocumentReviewKey reviewId, DocumentKey documentId)
            throws NoSuchObjectException
    {
        try
        {
            return (DocumentReviewSoapRow) DocumentReviewSoapRowMarshaler.
                    getInstance().rmiToSoap(docman.getDocumentReviewMgr().
                            getReview(sessionKey, reviewId, documentId));
        }
        catch (SoapMarshalingException e)
        {
            // A SoapMarshalingException from the row marshaler is rethrown unchecked as
            // IllegalStateException, so it does not become a SystemFault as a missing object does.
            throw new IllegalStateException(e);
        }
    }
}
