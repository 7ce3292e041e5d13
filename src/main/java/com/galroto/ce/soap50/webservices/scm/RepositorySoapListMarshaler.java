/*
 * Turns a server RepositoryList into a RepositorySoapList with one RepositorySoapRow per entry, in
 * iteration order. rmiToSoap creates the empty list bean and delegates to protectedRmiToSoap,
 * which builds the rows and assigns them as an array. The SOAP-to-RMI methods only throw
 * SoapMarshalingException, and the single instance comes from getInstance.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a RepositoryList into a RepositorySoapList. Only the RMI-to-SOAP direction is supported.
 */
public class RepositorySoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new RepositorySoapListMarshaler();

    private RepositorySoapListMarshaler() {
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
        RepositorySoapList soapList = new RepositorySoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // An empty RepositoryList gives a zero-length array.
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((RepositoryList) rmiObject).iterator(); rmiRows.hasNext();) {
            RepositoryRow rmiRow = (RepositoryRow) rmiRows.next();
            RepositorySoapRow soapRow = new RepositorySoapRow();
            // The row id is dereferenced directly and must be present, while the project and
            // parent folder ids below may be null and then stay null.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setProjectId(rmiRow.getProjectId() == null ? null : rmiRow.getProjectId().getGuid());
            soapRow.setParentFolderId(rmiRow.getParentFolderId() == null ? null : rmiRow.getParentFolderId().getGuid());
            // The server's getPathString becomes path, and getRepositoryPath becomes
            // repositoryPath.
            soapRow.setPath(rmiRow.getPathString());
            soapRow.setTitle(rmiRow.getTitle());
            soapRow.setDescription(rmiRow.getDescription());
            soapRow.setRepositoryPath(rmiRow.getRepositoryPath());
            // The weekly commit count is copied from the server row as it is.
            soapRow.setCommitsThisWeek(rmiRow.getCommitsThisWeek());
            soapRows.add(soapRow);
        }
        ((RepositorySoapList) soapObject).setDataRows((RepositorySoapRow[]) soapRows.toArray(new RepositorySoapRow[0]));
    }
}
