/*
 * Turns a server UserList into a UserSoapList. rmiToSoap creates the list, and protectedRmiToSoap
 * walks the rows in iterator order, copying each into a new UserSoapRow before storing them all as
 * an array. Both SOAP-to-server entry points throw.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a UserList into a UserSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class UserSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Shared instance. The constructor is private, so getInstance is the only way to obtain one.
     */
    private static SoapMarshaler smInstance = new UserSoapListMarshaler();

    private UserSoapListMarshaler() {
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
        UserSoapList soapList = new UserSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Rows are gathered in a list first because the count is only known when the iterator
        // ends. An empty UserList yields an empty array, not null.
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((UserList) rmiObject).iterator(); rmiRows.hasNext();) {
            UserRow rmiRow = (UserRow) rmiRows.next();
            UserSoapRow soapRow = new UserSoapRow();
            soapRow.setUserName(rmiRow.getUsername());
            soapRow.setEmail(rmiRow.getEmail());
            soapRow.setFullName(rmiRow.getFullName());
            // Comparing against Boolean.TRUE makes null or any other value false for the primitive
            // flag, instead of failing.
            soapRow.setSuperUser(Boolean.TRUE.equals(rmiRow.getIsSuperUser()));
            soapRow.setStatus(rmiRow.getStatus());
            soapRows.add(soapRow);
        }
        ((UserSoapList) soapObject).setDataRows((UserSoapRow[]) soapRows.toArray(new UserSoapRow[0]));
    }
}
