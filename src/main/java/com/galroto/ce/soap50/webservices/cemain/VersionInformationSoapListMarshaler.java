/*
 * Turns a server VersionInformationList into a VersionInformationSoapList. rmiToSoap makes the
 * empty list, and protectedRmiToSoap copies each row in iterator order into a new
 * VersionInformationSoapRow, then stores them as an array. Both SOAP-to-server entry points throw.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.VersionInformationList;
import com.jalvinex.sf.server.services.core.VersionInformationRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a VersionInformationList into a VersionInformationSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class VersionInformationSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Shared instance, reachable only through getInstance because the constructor is private.
     */
    private static SoapMarshaler smInstance = new VersionInformationSoapListMarshaler();

    private VersionInformationSoapListMarshaler() {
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
        VersionInformationSoapList soapList = new VersionInformationSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Rows are collected in a list first, since the size is only known after iterating. An
        // empty input gives an empty array.
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((VersionInformationList) rmiObject).iterator(); rmiRows.hasNext();) {
            VersionInformationRow rmiRow = (VersionInformationRow) rmiRows.next();
            VersionInformationSoapRow soapRow = new VersionInformationSoapRow();
            // Only the GUID of the row id is carried, as a string.
            soapRow.setId(rmiRow.getId().getGuid());
            // Boolean.TRUE.equals turns null or any non-true value into false for the primitive
            // flag.
            soapRow.setIsFolder(Boolean.TRUE.equals(rmiRow.getIsFolder()));
            soapRow.setVersion(rmiRow.getVersion());
            soapRow.setLastModifiedDate(rmiRow.getLastModifiedDate());
            soapRows.add(soapRow);
        }
        ((VersionInformationSoapList) soapObject).setDataRows((VersionInformationSoapRow[]) soapRows.toArray(new VersionInformationSoapRow[0]));
    }
}
