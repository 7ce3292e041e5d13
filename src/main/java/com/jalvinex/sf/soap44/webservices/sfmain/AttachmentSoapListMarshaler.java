/*
 * Converts a server-side attachment list into an AttachmentSoapList for SOAP output. Only that
 * direction works, because both SOAP-to-server methods throw UnsupportedOperationException.
 * rmiToSoap creates the empty SOAP list and hands it to protectedRmiToSoap, which walks the source
 * rows in order. Each row is passed to the shared AttachmentSoapRowMarshaler instance for
 * conversion. The one marshaler instance of this class is created lazily by getInstance and held
 * in a static field.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/*
 * Utility methods for AttachmentSoapList.
 */
public class AttachmentSoapListMarshaler extends AbstractSoapMarshaler
{
     /**
      * Null until the first getInstance call, which sets it; every later call returns the same
      * object.
      */
     private static SoapMarshaler smInstance = null;

     // Singleton constructor.
     private AttachmentSoapListMarshaler()
     {
     }

     public static SoapMarshaler getInstance()
     {
          // The first check skips the lock once the instance exists. The second check, inside the
          // lock, stops a thread that waited on the lock from creating another instance.
          if ( smInstance == null )
          {
               synchronized ( AttachmentSoapListMarshaler.class )
               {
                    if ( smInstance == null )
                    {
                         smInstance = new AttachmentSoapListMarshaler();
                    }
               }
          }
          return smInstance;
     }

     public Object soapToRmi( Object soapAttachmentList )
          throws SoapMarshalingException
     {
          // UnsupportedOperationException is unchecked, so it reaches callers directly and is not
          // wrapped in the declared SoapMarshalingException.
          throw new UnsupportedOperationException( "soapToRmi operation not supported by AttachmentSoapListMarshaler" );
     }

     protected void protectedSoapToRmi( Object soapAttachmentList, Object rmiAttachmentList )
          throws SoapMarshalingException
     {
          throw new UnsupportedOperationException( "protectedSoapToRmi operation not supported by AttachmentSoapListMarshaler" );
     }

     public Object rmiToSoap( Object rmiAttachmentList )
          throws SoapMarshalingException
     {
          AttachmentSoapList soapList = new AttachmentSoapList();
          // Both entry points share the fill logic in protectedRmiToSoap; this one only supplies a
          // fresh target.
          protectedRmiToSoap( soapList, rmiAttachmentList );
          return soapList;
     }

     protected void protectedRmiToSoap( Object soapAttachmentList, Object rmiAttachmentList )
          throws SoapMarshalingException
     {
          AttachmentSoapList soapList = (AttachmentSoapList)soapAttachmentList;
          AttachmentList rmiList = (AttachmentList)rmiAttachmentList;
          SoapMarshaler attachmentRowMarshaler = AttachmentSoapRowMarshaler.getInstance();
          // A null source list, or one whose getData returns null, leaves this null. The SOAP list
          // then carries null data rows rather than an empty array.
          AttachmentSoapRow[] soapRows = null;
          if ( rmiList != null )
          {
               List rmiRows = rmiList.getData();
               if ( rmiRows != null )
               {
                    // The array is sized from the list up front and filled by position, so a
                    // three-row list fills indexes 0, 1 and 2. An empty list gives a zero-length
                    // array.
                    soapRows = new AttachmentSoapRow[ rmiRows.size() ];
                    int i = 0;
                    for ( Iterator iter = rmiRows.iterator(); iter.hasNext(); )
                    {
                         // Each element must be an AttachmentHistoryValue or the cast throws
                         // ClassCastException.
                         AttachmentHistoryValue rmiAtt = (AttachmentHistoryValue)iter.next();
                         AttachmentSoapRow soapRow = (AttachmentSoapRow)attachmentRowMarshaler.rmiToSoap( rmiAtt );
                         soapRows[ i++ ] = soapRow;
                    }
               }
          }
          soapList.setDataRows( soapRows );
     }
}
