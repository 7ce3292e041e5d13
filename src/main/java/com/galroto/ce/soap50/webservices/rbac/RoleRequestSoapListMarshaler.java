/*
 * Turns a server-side RoleRequestList into a RoleRequestSoapList with one RoleRequestSoapRow per
 * list entry, in iteration order. rmiToSoap creates the empty SOAP list and hands it to
 * protectedRmiToSoap, which builds the row array and assigns it. Both SOAP-to-RMI methods only
 * throw SoapMarshalingException. Callers reach the single instance through getInstance, since the
 * constructor is private.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.RoleRequestRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a RoleRequestList into a RoleRequestSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class RoleRequestSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Created once when the class loads and returned by getInstance.
     */
    private static SoapMarshaler smInstance = new RoleRequestSoapListMarshaler();

    private RoleRequestSoapListMarshaler() {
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
        RoleRequestSoapList soapList = new RoleRequestSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Rows are collected in a list first and turned into an array at the end, so an empty
        // RoleRequestList yields a zero-length array, not null.
        List soapRows = new ArrayList();
        // The cast expects a RoleRequestList; any other argument fails with ClassCastException
        // before any row is built.
        for (Iterator rmiRows = ((RoleRequestList) rmiObject).iterator(); rmiRows.hasNext();) {
            RoleRequestRow rmiRow = (RoleRequestRow) rmiRows.next();
            RoleRequestSoapRow soapRow = new RoleRequestSoapRow();
            // Each row must carry an id, since getId() is dereferenced without a null check; only
            // its GUID string goes over the wire.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setRoleId(rmiRow.getRoleId());
            soapRow.setRoleTitle(rmiRow.getRoleTitle());
            soapRow.setProjectId(rmiRow.getProjectId());
            soapRow.setProjectPath(rmiRow.getProjetPath());
            soapRow.setProjectTitle(rmiRow.getProjetTitle());
            soapRow.setCreatedByUsername(rmiRow.getCreatedByUsername());
            soapRow.setCreatedByFullName(rmiRow.getCreatedByFullName());
            soapRow.setCreatedDate(rmiRow.getCreatedDate());
            soapRow.setStatus(rmiRow.getStatus());
            soapRows.add(soapRow);
        }
        ((RoleRequestSoapList) soapObject).setDataRows((RoleRequestSoapRow[]) soapRows.toArray(new RoleRequestSoapRow[0]));
    }
}
