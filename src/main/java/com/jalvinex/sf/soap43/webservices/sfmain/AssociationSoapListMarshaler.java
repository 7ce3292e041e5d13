/*
 * Turns a server-side AssociationList into an AssociationSoapList by building a fresh SOAP list
 * and filling it one row at a time through the shared AssociationSoapRowMarshaler. Only the
 * server-to-SOAP direction works: both SOAP-to-server methods throw UnsupportedOperationException.
 * rmiToSoap creates the target object and then calls protectedRmiToSoap. That method lets the base
 * class act on the pair first, then builds the row array.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.server.services.association.AssociationList;
import com.jalvinex.sf.server.services.association.AssociationRow;
import com.jalvinex.sf.server.types.DataRowList;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class AssociationSoapListMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    /**
     * Returns singleton instance of this class
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call, and later calls return the stored one.
        if (smInstance == null)
        {
            smInstance = new AssociationSoapListMarshaler();
        }
        return smInstance;
    }

    private AssociationSoapListMarshaler()
    {
        super();
    }
    
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Reading SOAP back into a server list is not supported, so any call here throws.
        throw new UnsupportedOperationException();
    }
    
    protected void protectedSoapToRmi(Object soapObject,
                                      Object rmiObject) throws SoapMarshalingException
    {
        throw new UnsupportedOperationException();
    }    
    
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // A null list maps to a null result, not to an empty SOAP list.
        if (rmiObject == null)
        {
            return null;
        }

        AssociationList list = (AssociationList)rmiObject;
        AssociationSoapList soapList = new AssociationSoapList();      
        protectedRmiToSoap(soapList, list);
        return soapList;
    }    
    
    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject) throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);
        AssociationSoapList soapList = (AssociationSoapList)soapObject;
        AssociationList list = (AssociationList)rmiObject;
            
        SoapMarshaler soapMarshaler = AssociationSoapRowMarshaler.getInstance();
        
        // A null row list leaves the count at zero, so the array is empty and the loop never reads
        // dataRows. Example: three server rows give a three-slot array, filled in the same order
        // by the row marshaler.
        int rowCount = 0;            
        DataRowList dataRows = list.getDataRows();
        if (dataRows != null)
        {
            rowCount = dataRows.size();
        }
        
        AssociationSoapRow[] soapRows = new AssociationSoapRow[rowCount]; 
        for (int i = 0; i < soapRows.length; i++)
        {
            AssociationSoapRow soapRow = null;
            AssociationRow row = (AssociationRow)dataRows.get(i);            
            // A null server row comes back null from the row marshaler and is stored as a null
            // slot.
            soapRow = (AssociationSoapRow)soapMarshaler.rmiToSoap(row);
            soapRows[i] = soapRow;
        }
        soapList.setDataRows(soapRows);
    }
}
