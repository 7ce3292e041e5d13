/*
 * Turns a server RoleList into a RoleSoapList with one RoleSoapRow per entry, copying id, title
 * and description in iteration order. rmiToSoap creates the list and delegates to
 * protectedRmiToSoap. The SOAP-to-RMI methods only throw SoapMarshalingException, and the single
 * instance is reached through getInstance.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a RoleList into a RoleSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class RoleSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new RoleSoapListMarshaler();

    private RoleSoapListMarshaler() {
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
        RoleSoapList soapList = new RoleSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // An empty RoleList leaves this list empty and produces a zero-length dataRows array.
        List soapRows = new ArrayList();
        // The argument must be a RoleList; anything else fails at this cast with
        // ClassCastException.
        for (Iterator rmiRows = ((RoleList) rmiObject).iterator(); rmiRows.hasNext();) {
            RoleRow rmiRow = (RoleRow) rmiRows.next();
            RoleSoapRow soapRow = new RoleSoapRow();
            // getId() is dereferenced directly, so every row must have an id; only its GUID string
            // is kept.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setTitle(rmiRow.getTitle());
            soapRow.setDescription(rmiRow.getDescription());
            soapRows.add(soapRow);
        }
        ((RoleSoapList) soapObject).setDataRows((RoleSoapRow[]) soapRows.toArray(new RoleSoapRow[0]));
    }
}
