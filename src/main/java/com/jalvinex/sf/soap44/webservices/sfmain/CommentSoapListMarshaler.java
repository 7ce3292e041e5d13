/*
 * Converts a server CommentList into a CommentSoapList for SOAP output. Each comment is converted
 * with the shared CommentSoapRowMarshaler and the results are stored in source order. The
 * SOAP-to-server direction throws UnsupportedOperationException. rmiToSoap creates the target and
 * protectedRmiToSoap fills it, and the single instance comes lazily from getInstance. Here
 * comments form a list of their own, whereas for audit history they are merged into the audit
 * rows.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentValue;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/*
 * Utility methods for CommentList.
 */
public class CommentSoapListMarshaler extends AbstractSoapMarshaler
{
     private static SoapMarshaler smInstance = null;

     // Singleton constructor.
     private CommentSoapListMarshaler()
     {
     }

     public static SoapMarshaler getInstance()
     {
          // The lock is taken only while smInstance is null. The second check inside it keeps a
          // waiting thread from replacing an instance already made.
          if ( smInstance == null )
          {
               synchronized ( CommentSoapListMarshaler.class )
               {
                    if ( smInstance == null )
                    {
                         smInstance = new CommentSoapListMarshaler();
                    }
               }
          }
          return smInstance;
     }

     public Object soapToRmi( Object pSoapCommentList )
          throws SoapMarshalingException
     {
          // This is an unchecked exception, so it is not wrapped in the declared
          // SoapMarshalingException.
          throw new UnsupportedOperationException( "soapToRmi operation not supported by CommentSoapListMarshaler" );
     }

     protected void protectedSoapToRmi( Object pSoapCommentList, Object pRmiCommentList )
          throws SoapMarshalingException
     {
          throw new UnsupportedOperationException( "protectedSoapToRmi operation not supported by CommentSoapListMarshaler" );
     }

     public Object rmiToSoap( Object pRmiCommentList )
          throws SoapMarshalingException
     {
          CommentSoapList soapList = new CommentSoapList();
          protectedRmiToSoap( soapList, pRmiCommentList );
          return soapList;
     }

     protected void protectedRmiToSoap( Object pSoapCommentList, Object pRmiCommentList )
          throws SoapMarshalingException
     {
          CommentSoapList soapList = (CommentSoapList)pSoapCommentList;
          CommentList rmiList = (CommentList)pRmiCommentList;
          SoapMarshaler commentRowMarshaler = CommentSoapRowMarshaler.getInstance();
          CommentSoapRow[] soapRows = null;
          // A null source, or a null getData, gives null rows rather than an empty array. The
          // setter is still called, so the target's rows are always written.
          if ( rmiList != null )
          {
               List rmiRows = rmiList.getData();
               if ( rmiRows != null )
               {
                    // One slot per source row, filled in iteration order; a list of two comments
                    // fills indexes 0 and 1.
                    soapRows = new CommentSoapRow[ rmiRows.size() ];
                    int i = 0;
                    for ( Iterator iter = rmiRows.iterator(); iter.hasNext(); )
                    {
                         // Each element must be a CommentValue or this throws ClassCastException;
                         // a null element is passed to the row marshaler as it is.
                         CommentValue rmiComment = (CommentValue)iter.next();
                         CommentSoapRow soapRow = (CommentSoapRow)commentRowMarshaler.rmiToSoap( rmiComment );
                         soapRows[ i++ ] = soapRow;
                    }
               }
          }
          soapList.setDataRows( soapRows );
     }
}
