/*
 * Copies one AuditHistoryValue into a new AuditHistorySoapRow for SOAP output and rejects the
 * reverse direction with UnsupportedOperationException. AuditHistorySoapListMarshaler calls
 * rmiToSoap for each audit entry and then adds the comment itself, because this copy leaves the
 * comment unset.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.server.services.auditing.AuditHistoryValue;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Utility methods for AuditHistoryRow.
 */
public class AuditHistorySoapRowMarshaler extends AbstractSoapMarshaler
{
     private static SoapMarshaler smInstance = null;

     // Singleton constructor.
     private AuditHistorySoapRowMarshaler()
     {
     }

     public static SoapMarshaler getInstance()
     {
          // Lazily creates the one instance. The inner null check under the class lock keeps a
          // thread that waited on the lock from creating a second one.
          if ( smInstance == null )
          {
               synchronized ( AuditHistorySoapRowMarshaler.class )
               {
                    if ( smInstance == null )
                    {
                         smInstance = new AuditHistorySoapRowMarshaler();
                    }
               }
          }
          return smInstance;
     }

     public Object soapToRmi( Object pSoapAuditHistoryRow )
          throws SoapMarshalingException
     {
          throw new UnsupportedOperationException( "SoapRmi operation not supported by AuditHistorySoapRowMarshaler" );
     }

     protected void protectedSoapToRmi( Object pSoapAuditHistoryRow, Object pRmiAuditHistoryRow )
          throws SoapMarshalingException
     {
          throw new UnsupportedOperationException( "protectedSoapRmi operation not supported by AuditHistorySoapRowMarshaler" );
     }

     public Object rmiToSoap( Object pRmiAuditHistory )
          throws SoapMarshalingException
     {
          AuditHistorySoapRow soapRow = new AuditHistorySoapRow();
          // Creates the row and delegates to protectedRmiToSoap, so both entry points share one
          // copy routine.
          protectedRmiToSoap( soapRow, pRmiAuditHistory );
          return soapRow;
     }

     protected void protectedRmiToSoap( Object pSoapHistoryRow, Object pRmiAuditHistory )
          throws SoapMarshalingException
     {
          AuditHistorySoapRow soapRow = (AuditHistorySoapRow)pSoapHistoryRow;
          // A null argument fails at the first getter with NullPointerException; an object of any
          // other type fails here with ClassCastException.
          AuditHistoryValue rmiAuditHistory = (AuditHistoryValue)pRmiAuditHistory;
          // Seven fields are copied. The comment is not among them and stays null until the list
          // marshaler sets it.
          soapRow.setOperation( rmiAuditHistory.getOperation() );
          soapRow.setPropertyName( rmiAuditHistory.getPropertyName() );
          soapRow.setOldValue( rmiAuditHistory.getOldValue() );
          soapRow.setNewValue( rmiAuditHistory.getNewValue() );
          // The source's user id, not a name, goes into modifiedBy; the full name is copied
          // separately into modifierFullName.
          soapRow.setModifiedBy( rmiAuditHistory.getModifiedByUserId() );
          soapRow.setModifierFullName( rmiAuditHistory.getModifierFullName() );
          soapRow.setDateModified( rmiAuditHistory.getDateModified() );
     }
}
