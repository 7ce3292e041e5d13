/*
 * Turns a server-side RoleList into a Role2SoapList for SOAP responses. The public rmiToSoap
 * creates the empty list and the protected method fills it with one row per RoleRow, in iteration
 * order. Both methods for the SOAP-to-server direction throw at once. The marshaler keeps no
 * fields between conversions, so a single shared instance serves every caller.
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
 * Converts a RoleList into a Role2SoapList. Only the RMI-to-SOAP direction is supported.
 */
public class Role2SoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Created once at class load and returned by every getInstance call.
     */
    private static SoapMarshaler smInstance = new Role2SoapListMarshaler();

    private Role2SoapListMarshaler() {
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
        Role2SoapList soapList = new Role2SoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Rows are collected here and then copied into a typed array, so an empty RoleList gives a
        // zero-length array, not null.
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((RoleList) rmiObject).iterator(); rmiRows.hasNext();) {
            RoleRow rmiRow = (RoleRow) rmiRows.next();
            Role2SoapRow soapRow = new Role2SoapRow();
            // Every row must have an id, since getId() is dereferenced without a check; a missing
            // project id instead maps to null.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setTitle(rmiRow.getTitle());
            soapRow.setDescription(rmiRow.getDescription());
            soapRow.setProjectId(rmiRow.getProjectId() == null ? null : rmiRow.getProjectId().getGuid());
            soapRow.setProjectTitle(rmiRow.getProjectTitle());
            // The project path is sent in its string form, while the project id is sent as its
            // GUID.
            soapRow.setProjectPath(rmiRow.getProjectPathString());
            soapRow.setRoleType(rmiRow.getType());
            soapRow.setStatus(rmiRow.getStatus());
            // Matches Role2SoapDOMarshaler: block-recurse becomes preventInheritance. Rows carry
            // no auto-grant flag, so no RBAC lookup is made here.
            soapRow.setPreventInheritance(rmiRow.getBlockRecurse());
            soapRow.setRequestable(rmiRow.getRequestable());
            soapRows.add(soapRow);
        }
        ((Role2SoapList) soapObject).setDataRows((Role2SoapRow[]) soapRows.toArray(new Role2SoapRow[0]));
    }
}
