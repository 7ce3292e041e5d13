/*
 * Converts a server audit history list into an AuditHistorySoapList. For rows that lack comment
 * data, it fills in the comment text and commenter from a separate comment list. Each of the four
 * inherited Object-based conversion methods throws UnsupportedOperationException, so callers must
 * use the two-argument rmiToSoap. Each row is first converted by the shared
 * AuditHistorySoapRowMarshaler, then patched from the comment list when it reports incomplete
 * audit data.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.types.DataRowList;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class AuditHistorySoapListMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    /**
     * Returns singleton instance of this class
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call; later calls return the stored one.
        if (smInstance == null)
        {
            smInstance = new AuditHistorySoapListMarshaler();
        }
        return smInstance;
    }

    private AuditHistorySoapListMarshaler()
    {
        super();
    }
    
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new UnsupportedOperationException();
    }
    
    protected void protectedSoapToRmi(Object soapObject,
                                      Object rmiObject) throws SoapMarshalingException
    {
        throw new UnsupportedOperationException();
    }    
    
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // This single-argument form cannot receive a comment list, so it throws; use
        // rmiToSoap(AuditHistoryList, CommentList).
        throw new UnsupportedOperationException();
    }    
    
    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject) throws SoapMarshalingException
    {
        throw new UnsupportedOperationException();
    }
    
    public AuditHistorySoapList rmiToSoap(AuditHistoryList auditHistoryList, CommentList commentList) 
        throws SoapMarshalingException
    {
        // A null history list gives a null result. commentList is not checked here and is only
        // read when a row needs it.
        if (auditHistoryList == null)
        {
            return null;
        }
        
        AuditHistorySoapList soapList = new AuditHistorySoapList();
        protectedRmiToSoap(soapList, auditHistoryList, commentList);
        return soapList;
    }
    
    protected void protectedRmiToSoap(AuditHistorySoapList soapList, AuditHistoryList rmiList,
                                      CommentList commentList) throws SoapMarshalingException
    {
        // The call goes through super, so it reaches the base class implementation, not this
        // class's Object-based override, which throws.
        super.protectedRmiToSoap(soapList, rmiList);
        SoapMarshaler soapMarshaler = AuditHistorySoapRowMarshaler.getInstance();
        
        // A null row list gives a zero-length array, and the loop never touches dataRows.
        int rowCount = 0;            
        DataRowList dataRows = rmiList.getDataRows();
        if (dataRows != null)
        {
            rowCount = dataRows.size();
        }
        
        AuditHistorySoapRow[] soapRows = new AuditHistorySoapRow[rowCount]; 
        for (int i = 0; i < soapRows.length; i++)
        {
            AuditHistorySoapRow soapRow = null;
            AuditHistoryRow row = (AuditHistoryRow)dataRows.get(i);            
            soapRow = (AuditHistorySoapRow)soapMarshaler.rmiToSoap(row);
            // The row marshaler never sets the comment, so rows that don't report incomplete data
            // keep a null comment.
            if (row.hasIncompleteAuditHistoryData()) {
                // compute the comment information from the comment history
                Integer commentIndex = row.getCommentIndex();
                if (commentIndex != null) {
                    // commentIndex is a position in commentList's rows: index 2 selects the third
                    // comment row. Its text and commenter full name replace the comment and
                    // modifier full name on the SOAP row. commentList must be non-null and contain
                    // that index whenever such a row appears.
                    CommentRow comment = (CommentRow)commentList.getDataRows().get(commentIndex.intValue());
                    soapRow.setComment(comment.getComment());
                    soapRow.setModifierFullName(comment.getCommenterFullName());                      
                }
                else {
                    // An incomplete row with no comment index gets an empty comment, not null, and
                    // keeps the modifier name copied by the row marshaler.
                    soapRow.setComment("");
                }
            }            
            soapRows[i] = soapRow;
        }
        soapList.setDataRows(soapRows);        
    }
}
