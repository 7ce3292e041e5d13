/*
 * Turns a server-side group list into a Group2SoapList, with one Group2SoapRow per server row, in
 * iteration order. rmiToSoap creates the empty bean and hands it to protectedRmiToSoap, which
 * fills it. Both SOAP-to-server entry points only throw SoapMarshalingException. Callers share one
 * instance through getInstance.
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
 * Converts a GroupList into a Group2SoapList. Only the RMI-to-SOAP direction is supported.
 */
public class Group2SoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Built once when the class loads; the marshaler has no other fields, so the shared instance
     * keeps no per-call state.
     */
    private static SoapMarshaler smInstance = new Group2SoapListMarshaler();

    private Group2SoapListMarshaler() {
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
        Group2SoapList soapList = new Group2SoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        // A rmiObject that is not a GroupList fails with ClassCastException, and a null one fails
        // with NullPointerException on iterator().
        for (Iterator rmiRows = ((GroupList) rmiObject).iterator(); rmiRows.hasNext();) {
            GroupRow rmiRow = (GroupRow) rmiRows.next();
            Group2SoapRow soapRow = new Group2SoapRow();
            // The group id is read without a null check, so every server row must carry one.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setFullName(rmiRow.getFullName());
            soapRow.setDescription(rmiRow.getDescription());
            soapRows.add(soapRow);
        }
        ((Group2SoapList) soapObject).setDataRows((Group2SoapRow[]) soapRows.toArray(new Group2SoapRow[0]));
    }
}
