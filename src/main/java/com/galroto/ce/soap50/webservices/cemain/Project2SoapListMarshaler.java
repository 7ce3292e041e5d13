/*
 * Builds a Project2SoapList from a server ProjectList. Each ProjectRow becomes a Project2SoapRow
 * with id, path, title, description, creation date and locked flag. Only that direction works:
 * both SOAP-to-server methods always throw SoapMarshalingException. The single instance is shared
 * through getInstance.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a ProjectList into a Project2SoapList. Only the RMI-to-SOAP direction is supported.
 */
public class Project2SoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new Project2SoapListMarshaler();

    private Project2SoapListMarshaler() {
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
        Project2SoapList soapList = new Project2SoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    /**
     * The id is taken as the guid string of the row's id, so every row must have a non-null id.
     * The path is the row's path string. Rows keep list order, and an empty list gives a
     * zero-length array rather than null. So two projects yield a two-element array in the same
     * order.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((ProjectList) rmiObject).iterator(); rmiRows.hasNext();) {
            ProjectRow rmiRow = (ProjectRow) rmiRows.next();
            Project2SoapRow soapRow = new Project2SoapRow();
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setPath(rmiRow.getProjectPathString());
            soapRow.setTitle(rmiRow.getTitle());
            soapRow.setDescription(rmiRow.getDescription());
            soapRow.setDateCreated(rmiRow.getDateCreated());
            soapRow.setLocked(rmiRow.getLocked());
            soapRows.add(soapRow);
        }
        ((Project2SoapList) soapObject).setDataRows((Project2SoapRow[]) soapRows.toArray(new Project2SoapRow[0]));
    }
}
