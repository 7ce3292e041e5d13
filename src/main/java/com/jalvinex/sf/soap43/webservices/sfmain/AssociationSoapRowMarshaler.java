/*
 * Builds an AssociationSoapRow from a server-side AssociationRow by copying its ten fields through
 * the bean's setters. Callers get the single shared instance from getInstance;
 * AssociationSoapListMarshaler calls it once per row. Converting a SOAP row back into a server row
 * is not supported: both methods for that throw.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.server.services.association.AssociationRow;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class AssociationSoapRowMarshaler extends AbstractSoapMarshaler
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
            smInstance = new AssociationSoapRowMarshaler();
        }
        return smInstance;
    }

    private AssociationSoapRowMarshaler()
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
        // A null row yields null, which the list marshaler then stores in its array slot.
        if (rmiObject == null)
        {
            return null;
        }

        AssociationRow row = (AssociationRow)rmiObject;
        AssociationSoapRow soapRow = new AssociationSoapRow();      
        protectedRmiToSoap(soapRow, row);
        return soapRow;
    }    
    
    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject) throws SoapMarshalingException
    {
        // The base class handles the pair before the field copy. In the copy, the description and
        // title setters apply SoapSafeString.unsafe, so those three values may not match the
        // server row exactly.
        super.protectedRmiToSoap(soapObject, rmiObject);
        AssociationSoapRow soapRow = (AssociationSoapRow)soapObject;
        AssociationRow row = (AssociationRow)rmiObject;
        soapRow.setOriginId(row.getOriginId());
        // The version fields copy as ints; the other fields copy as object references.
        soapRow.setOriginVersion(row.getOriginVersion());
        soapRow.setTargetId(row.getTargetId());
        soapRow.setTargetVersion(row.getTargetVersion());
        soapRow.setDescription(row.getDescription());
        soapRow.setOriginTitle(row.getOriginTitle());
        soapRow.setTargetTitle(row.getTargetTitle());
        soapRow.setCreatedBy(row.getCreatedBy());
        soapRow.setCreatorFullName(row.getCreatorFullName());
        soapRow.setDateCreated(row.getDateCreated());
    }
}
