/*
 * Converts a server ResultList of groups into a Group2SoapList and hands each element to the
 * Group2SoapRowMarshaler singleton. rmiToSoap creates the list bean, and protectedRmiToSoap fills
 * its array in list order. Conversion back to server objects always throws
 * SoapMarshalingException.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.List;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for the Group2SoapList type.
 *
 */
public class Group2SoapListMarshaler
    extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private Group2SoapListMarshaler() { }

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new Group2SoapListMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of Group2SoapList objects to a server domain object DO is not supported.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of Group2SoapList objects to a server domain object DO is not supported.");
    }

    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        // Null input gives null, and any other non-ResultList throws ClassCastException at this
        // cast.
        ResultList serverDO = (ResultList)rmiObject;
        if (serverDO != null) {
            Group2SoapList soapDO = new Group2SoapList();
            protectedRmiToSoap(soapDO, serverDO);
            return soapDO;
        }
        return null;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        Group2SoapList soapDO = (Group2SoapList)soapObject;
        ResultList serverDO = (ResultList)rmiObject;
        if (soapDO != null && serverDO != null) {
            List serverRows = serverDO.getDataRows();
            // The array length equals the list size, so an empty list becomes a zero-length array
            // and never null, while a list of three rows gives an array of three.
            Group2SoapRow[] soapRows = new Group2SoapRow[serverRows.size()];

            for (int i = 0; i < soapRows.length; i++) {
                // Each element must be a GroupDO or null, and a null element stays null because
                // the row marshaler returns null for it.
                soapRows[i] = (Group2SoapRow)
                    Group2SoapRowMarshaler.getInstance().rmiToSoap(serverRows.get(i));
            }
            soapDO.setDataRows(soapRows);
        }
    }

}
