/*
 * Builds a GroupSoapList from a server GroupList by copying each row's full name and description
 * into a new GroupSoapRow. The SOAP-to-server direction is refused: soapToRmi and
 * protectedSoapToRmi always throw SoapMarshalingException. One shared instance is reached through
 * getInstance.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a GroupList into a GroupSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class GroupSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new GroupSoapListMarshaler();

    private GroupSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        GroupSoapList soapList = new GroupSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    /**
     * Rows keep the iteration order of the GroupList, and an empty list yields a zero-length array
     * rather than null. For example, three groups give an array of three rows in the same order.
     * The list must iterate GroupRow objects, or the cast fails.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((GroupList) rmiObject).iterator(); rmiRows.hasNext();) {
            GroupRow rmiRow = (GroupRow) rmiRows.next();
            GroupSoapRow soapRow = new GroupSoapRow();
            soapRow.setFullName(rmiRow.getFullName());
            soapRow.setDescription(rmiRow.getDescription());
            soapRows.add(soapRow);
        }
        ((GroupSoapList) soapObject).setDataRows((GroupSoapRow[]) soapRows.toArray(new GroupSoapRow[0]));
    }
}
