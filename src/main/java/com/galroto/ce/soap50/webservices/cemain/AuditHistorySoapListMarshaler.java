/*
 * Merges an object's change records with its comments into one AuditHistorySoapList. Change rows
 * come first, and each takes the comment that shares its transaction id. When includeCommentRows
 * is set, comments whose transaction had no change follow as rows of their own. The SOAP-to-server
 * methods and the inherited one-argument rmiToSoap all throw SoapMarshalingException. That leaves
 * the three-argument method declared here as the working entry point.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds the audit history of an object from its change records and its comments. Only the
 * three-argument rmiToSoap is supported; the one-argument forms cannot take the comments.
 */
public class AuditHistorySoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * One shared instance; the three-argument rmiToSoap keeps its working state in local
     * variables, so calls do not share state through the marshaler.
     */
    private static SoapMarshaler smInstance = new AuditHistorySoapListMarshaler();

    private AuditHistorySoapListMarshaler()
    {
    }

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("SoapToRmi operation not supported by AuditHistorySoapListMarshaler");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("protectedSoapToRmi operation not supported by AuditHistorySoapListMarshaler");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("rmiToSoap(Object) not supported by AuditHistorySoapListMarshaler; use the three-argument form");
    }

    /**
     * One row per change record, in the order of the list, carrying the comment of the same
     * transaction if there is one. With includeCommentRows, each comment whose transaction has no
     * change record becomes a row of its own, with operation "comment", after the change rows.
     */
    public AuditHistorySoapList rmiToSoap(AuditHistoryList historyList, CommentList commentList,
                                          boolean includeCommentRows)
        throws SoapMarshalingException
    {
        // rows keeps the output order; changedTransactions records each change's transaction id so
        // the comment pass can skip comments already attached to a change row.
        List rows = new ArrayList();
        Set changedTransactions = new HashSet();
        for (Iterator i = historyList.iterator(); i.hasNext();)
        {
            AuditHistoryRow change = (AuditHistoryRow) i.next();
            AuditHistorySoapRow row = new AuditHistorySoapRow();
            row.setOperation(change.getOperation());
            row.setPropertyName(change.getPropertyName());
            row.setOldValue(change.getOldValue());
            row.setNewValue(change.getNewValue());
            row.setModifiedBy(change.getCreatedBy());
            row.setModifierFullName(change.getCreatorFullName());
            row.setDateModified(change.getDateCreated());
            // findComment rescans the whole comment list for each change, so the cost grows with
            // changes times comments; when several comments share a transaction, only the first in
            // list order is attached.
            CommentRow comment = findComment(commentList, change.getTransactionId());
            if (comment != null)
            {
                row.setComment(comment.getDescription());
            }
            // Added even when null, and a HashSet holds a null; a comment with a null transaction
            // id then counts as used and gets no row of its own.
            changedTransactions.add(change.getTransactionId());
            rows.add(row);
        }
        // A null commentList adds no comment rows, but historyList is not null-checked and must be
        // supplied.
        if (includeCommentRows && commentList != null)
        {
            for (Iterator i = commentList.iterator(); i.hasNext();)
            {
                CommentRow comment = (CommentRow) i.next();
                // Example: changes in transactions T1 and T2, with comments in T2 and T3, give
                // three rows: the T1 change, the T2 change carrying its comment, then a comment
                // row for T3.
                if (!changedTransactions.contains(comment.getTransactionId()))
                {
                    AuditHistorySoapRow row = new AuditHistorySoapRow();
                    // Comment-only rows leave property name, old value and new value null.
                    row.setOperation("comment");
                    row.setComment(comment.getDescription());
                    row.setModifiedBy(comment.getCreatedBy());
                    row.setModifierFullName(comment.getCreatedByFullname());
                    row.setDateModified(comment.getDateCreated());
                    rows.add(row);
                }
            }
        }
        AuditHistorySoapList soapList = new AuditHistorySoapList();
        // With no changes and no extra comment rows, the result holds an empty array, not null.
        soapList.setDataRows((AuditHistorySoapRow[]) rows.toArray(new AuditHistorySoapRow[0]));
        return soapList;
    }

    /**
     * Returns the first comment in list order whose transaction id equals transactionId. Returns
     * null when either argument is null or when no comment matches.
     */
    private static CommentRow findComment(CommentList commentList, Object transactionId)
    {
        if (commentList != null && transactionId != null)
        {
            for (Iterator i = commentList.iterator(); i.hasNext();)
            {
                CommentRow comment = (CommentRow) i.next();
                if (transactionId.equals(comment.getTransactionId()))
                {
                    return comment;
                }
            }
        }
        return null;
    }
}
