/*
 * Copies one AttachmentHistoryValue into a new AttachmentSoapRow, field by field, for SOAP output;
 * the reverse direction throws UnsupportedOperationException. AttachmentSoapListMarshaler calls
 * rmiToSoap once per list element, through the single instance that getInstance creates lazily.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Utility methods for AttachmentSoapRow.
 */
public class AttachmentSoapRowMarshaler extends AbstractSoapMarshaler
{
     private static SoapMarshaler smInstance = null;

     // Singleton constructor.
     private AttachmentSoapRowMarshaler()
     {
     }

     public static SoapMarshaler getInstance()
     {
          // The class lock is taken only while smInstance is still null. The inner check keeps a
          // thread that waited on the lock from making a second instance.
          if ( smInstance == null )
          {
               synchronized ( AttachmentSoapRowMarshaler.class )
               {
                    if ( smInstance == null )
                    {
                         smInstance = new AttachmentSoapRowMarshaler();
                    }
               }
          }
          return smInstance;
     }

     public Object soapToRmi( Object pSoapAttachment )
          throws SoapMarshalingException
     {
          throw new UnsupportedOperationException( "soapToRmi operation not supported by AttachmentSoapRowMarshaler" );
     }

     protected void protectedSoapToRmi( Object pSoapAttachment, Object pRmiAttachment )
          throws SoapMarshalingException
     {
          throw new UnsupportedOperationException( "protectedSoapToRmi operation not supported by AttachmentSoapRowMarshaler" );
     }

     public Object rmiToSoap( Object pRmiHistory )
          throws SoapMarshalingException
     {
          AttachmentSoapRow soapAtt = new AttachmentSoapRow();
          // Creates the target row and fills it via protectedRmiToSoap, so both entry points share
          // the same copy logic.
          protectedRmiToSoap( soapAtt, pRmiHistory );
          return soapAtt;
     }

     protected void protectedRmiToSoap( Object pSoapAttachment, Object pRmiHistory )
          throws SoapMarshalingException
     {
          AttachmentSoapRow soapAtt = (AttachmentSoapRow)pSoapAttachment;
          // A null pRmiHistory fails with NullPointerException at the first getter call. An object
          // of any other type fails here with ClassCastException.
          AttachmentHistoryValue rmiHistory = (AttachmentHistoryValue)pRmiHistory;
          soapAtt.setAttachmentId( rmiHistory.getAttachmentId() );
          soapAtt.setStoredFileId( rmiHistory.getStoredFileId() );
          soapAtt.setRawFileId( rmiHistory.getRawFileId() );
          // File name, size and MIME type are transformed by the row's setters through
          // SoapSafeString; the ids and the date are copied unchanged.
          soapAtt.setFileName( rmiHistory.getFileName() );
          soapAtt.setFileSize( rmiHistory.getFileSize() );
          soapAtt.setMimetype( rmiHistory.getMimetype() );
          soapAtt.setDateCreated( rmiHistory.getDateCreated() );
     }
}
