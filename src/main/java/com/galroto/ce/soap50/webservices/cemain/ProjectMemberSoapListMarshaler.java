/*
 * Builds a ProjectMemberSoapList from a server ProjectMemberList, copying each member's user name,
 * full name and email into a new ProjectMemberSoapRow. Only that direction works: both
 * SOAP-to-server methods always throw SoapMarshalingException. One instance is shared through
 * getInstance.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a ProjectMemberList into a ProjectMemberSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class ProjectMemberSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new ProjectMemberSoapListMarshaler();

    private ProjectMemberSoapListMarshaler() {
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
        ProjectMemberSoapList soapList = new ProjectMemberSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    /**
     * Elements must be UserRow objects, or the cast fails. Rows keep the list's order, and an
     * empty list yields a zero-length array rather than null, so a list of two users gives two
     * rows in the same order.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((ProjectMemberList) rmiObject).iterator(); rmiRows.hasNext();) {
            UserRow rmiRow = (UserRow) rmiRows.next();
            ProjectMemberSoapRow soapRow = new ProjectMemberSoapRow();
            soapRow.setUserName(rmiRow.getUsername());
            soapRow.setFullName(rmiRow.getFullName());
            soapRow.setEmail(rmiRow.getEmail());
            soapRows.add(soapRow);
        }
        ((ProjectMemberSoapList) soapObject).setDataRows((ProjectMemberSoapRow[]) soapRows.toArray(new ProjectMemberSoapRow[0]));
    }
}
