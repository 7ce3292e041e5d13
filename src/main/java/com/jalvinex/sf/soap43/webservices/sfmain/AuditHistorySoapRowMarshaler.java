/*
 * Builds an AuditHistorySoapRow from a server-side AuditHistoryRow by copying seven of its fields;
 * the comment is left for AuditHistorySoapListMarshaler to fill. Callers obtain the single shared
 * instance through getInstance. Converting a SOAP row back into a server row is not supported:
 * both methods for that throw.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class AuditHistorySoapRowMarshaler extends AbstractSoapMarshaler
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
            smInstance = new AuditHistorySoapRowMarshaler();
        }
        return smInstance;
    }

    private AuditHistorySoapRowMarshaler()
    {
        super();
    }
    
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Only server-to-SOAP conversion exists, so this always throws.
        throw new UnsupportedOperationException();
    }
    
    protected void protectedSoapToRmi(Object soapObject,
                                      Object rmiObject) throws SoapMarshalingException
    {
        throw new UnsupportedOperationException();
    }    
    
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // A null row gives null. The list marshaler reads the server row directly after this call.
        if (rmiObject == null)
        {
            return null;
        }

        AuditHistoryRow row = (AuditHistoryRow)rmiObject;
        AuditHistorySoapRow soapRow = new AuditHistorySoapRow();      
        protectedRmiToSoap(soapRow, row);
        return soapRow;
    }    
    
    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject) throws SoapMarshalingException
    {
        // The base class handles the pair before the fields are copied.
        super.protectedRmiToSoap(soapObject, rmiObject);
        AuditHistorySoapRow soapRow = (AuditHistorySoapRow)soapObject;
        AuditHistoryRow row = (AuditHistoryRow)rmiObject;
        // getOperation must return non-null because toString is called on it; the SOAP row carries
        // the operation's string form. The old and new value setters then apply
        // SoapSafeString.unsafe.
        soapRow.setOperation(row.getOperation().toString());
        soapRow.setPropertyName(row.getPropertyName());
        soapRow.setOldValue(row.getOldValue());
        soapRow.setNewValue(row.getNewValue());
        soapRow.setModifiedBy(row.getModifiedBy());
        soapRow.setModifierFullName(row.getModifierFullName());
        soapRow.setDateModified(row.getDateModified());
    }
}
