/*
 * Builds an AuditHistorySoapList from a server audit history list and attaches to each row the
 * comment recorded against that audit entry. The Object-typed forms inherited from the marshaler
 * contract all throw UnsupportedOperationException, so callers use the typed rmiToSoap that takes
 * both an AuditHistoryList and a CommentList. Each audit row is converted by the shared
 * AuditHistorySoapRowMarshaler. Its comment is then looked up by audit history id and set if one
 * is found. The instance comes lazily from getInstance.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryValue;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentValue;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Utility methods for AuditHistoryList.
 */
public class AuditHistorySoapListMarshaler extends AbstractSoapMarshaler
{
     private static SoapMarshaler smInstance = null;

     // Singleton constructor.
     private AuditHistorySoapListMarshaler()
     {
     }

     public static SoapMarshaler getInstance()
     {
          // The lock is taken only while smInstance is null. The check inside it keeps a waiting
          // thread from replacing an instance that another thread already made.
          if ( smInstance == null )
          {
               synchronized ( AuditHistorySoapListMarshaler.class )
               {
                    if ( smInstance == null )
                    {
                         smInstance = new AuditHistorySoapListMarshaler();
                    }
               }
          }
          return smInstance;
     }

     public Object soapToRmi( Object pSoapAuditHistoryList )
          throws SoapMarshalingException
     {
          // All four Object-typed conversions throw; only the typed overloads further down do any
          // work.
          throw new UnsupportedOperationException( "SoapToRmi operation not supported by AuditHistorySoapListMarshaler" );
     }

     protected void protectedSoapToRmi( Object pSoapAuditHistoryList, Object pRmiAuditHistoryList )
          throws SoapMarshalingException
     {
          throw new UnsupportedOperationException( "protectedSoapToRmi operation not supported by AuditHistorySoapListMarshaler" );
     }

     /**
      * @throws RuntimeException Always ... use other form.
      */
     public Object rmiToSoap( Object pRmiHistoryList )
          throws SoapMarshalingException
     {
          // Overloads are chosen by static type. A call whose argument is declared as Object binds
          // here and throws, even if the object really is an AuditHistoryList.
          throw new UnsupportedOperationException( "rmiToSoap operation not supported by AuditHistorySoapListMarshaler" );
     }

     /**
      * @throws RuntimeException Always ... use other form.
      */
     protected void protectedRmiToSoap( Object pSoapHistoryList, Object pRmiHistoryList )
          throws SoapMarshalingException
     {
          throw new UnsupportedOperationException( "protectedRmiToSoap operation not supported by AuditHistorySoapListMarshaler" );
     }

     public AuditHistorySoapList rmiToSoap( AuditHistoryList pRmiHistoryList, CommentList pCommentList )
          throws SoapMarshalingException
     {
          AuditHistorySoapList soapList = new AuditHistorySoapList();
          // Same create-then-fill pattern as the other marshalers, with the comment list passed
          // through as extra input; pCommentList may be null.
          protectedRmiToSoap( soapList, pRmiHistoryList, pCommentList );
          return soapList;
     }

     protected void protectedRmiToSoap( AuditHistorySoapList soapList, AuditHistoryList rmiList, CommentList rmiCommentList )
          throws SoapMarshalingException
     {
          SoapMarshaler historyRowMarshaler = AuditHistorySoapRowMarshaler.getInstance();
          AuditHistorySoapRow[] soapRows = null;
          // A null rmiList, or a getData that returns null, leaves the rows null, matching the
          // other list marshalers.
          if ( rmiList != null )
          {
               List rmiRows = rmiList.getData();
               if ( rmiRows != null )
               {
                    soapRows = new AuditHistorySoapRow[ rmiRows.size() ];
                    int i = 0;
                    for ( Iterator iter = rmiRows.iterator(); iter.hasNext(); )
                    {
                         AuditHistoryValue rmiHistory = (AuditHistoryValue)iter.next();
                         // The row marshaler never sets the comment, so the comment stays null
                         // unless the lookup below finds one.
                         AuditHistorySoapRow soapRow = (AuditHistorySoapRow)historyRowMarshaler.rmiToSoap( rmiHistory );
                         // If there's a comment associated with this audit history record, set the
                         // comment field in the output.
                         if ( rmiCommentList != null )
                         {
                              // The lookup runs once per audit row. A comment with no matching
                              // audit row is never output, and a row without a comment keeps null.
                              // Example: rows with ids A and B plus one comment for B give a row
                              // with a null comment and a row carrying B's text, which passes
                              // through SoapSafeString in setComment.
                              CommentValue commentRow = (CommentValue)rmiCommentList.findByAuditHistoryId( rmiHistory.getAuditHistoryId() );
                              if ( commentRow != null )
                              {
                                   soapRow.setComment( commentRow.getComment() );
                              }
                         }
                         soapRows[ i++ ] = soapRow;
                    }
               }
          }
          soapList.setDataRows( soapRows );
     }

}
