/*
 * Turns a server-side RoleGroupList into a RoleGroupSoapList, creating one row per entry in
 * iteration order. Only the server-to-SOAP direction works, and the other two methods throw. The
 * marshaler keeps no fields, so one shared instance is returned to every caller.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a RoleGroupList into a RoleGroupSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class RoleGroupSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Created once at class load and returned by every getInstance call.
     */
    private static SoapMarshaler smInstance = new RoleGroupSoapListMarshaler();

    private RoleGroupSoapListMarshaler() {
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
        RoleGroupSoapList soapList = new RoleGroupSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Rows are collected here first, so an empty RoleGroupList gives a zero-length array, not
        // null.
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((RoleGroupList) rmiObject).iterator(); rmiRows.hasNext();) {
            RoleGroupRow rmiRow = (RoleGroupRow) rmiRows.next();
            RoleGroupSoapRow soapRow = new RoleGroupSoapRow();
            // The role GUID comes from getRole(), while the group GUID comes from the row's own
            // id, so on this row the id names the group, not the role.
            soapRow.setRoleId(rmiRow.getRole().getGuid());
            soapRow.setGroupId(rmiRow.getId().getGuid());
            soapRows.add(soapRow);
        }
        ((RoleGroupSoapList) soapObject).setDataRows((RoleGroupSoapRow[]) soapRows.toArray(new RoleGroupSoapRow[0]));
    }
}
