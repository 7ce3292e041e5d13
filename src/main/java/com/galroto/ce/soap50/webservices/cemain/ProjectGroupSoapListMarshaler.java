/*
 * Builds a ProjectGroupSoapList from a server ProjectList, turning each ProjectRow into a
 * ProjectGroupSoapRow with id, path, title, description and creation date. It matches
 * Project2SoapListMarshaler, except that no locked flag is copied. Only this direction works: both
 * SOAP-to-server methods always throw.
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
 * Converts a ProjectList into a ProjectGroupSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class ProjectGroupSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new ProjectGroupSoapListMarshaler();

    private ProjectGroupSoapListMarshaler() {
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
        ProjectGroupSoapList soapList = new ProjectGroupSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    /**
     * Each row must have a non-null id, whose guid string becomes the SOAP id, and the path comes
     * from the row's path string. Order is kept, and an empty list gives a zero-length array, so
     * four groups give four rows in the same order.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((ProjectList) rmiObject).iterator(); rmiRows.hasNext();) {
            ProjectRow rmiRow = (ProjectRow) rmiRows.next();
            ProjectGroupSoapRow soapRow = new ProjectGroupSoapRow();
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setPath(rmiRow.getProjectPathString());
            soapRow.setTitle(rmiRow.getTitle());
            soapRow.setDescription(rmiRow.getDescription());
            soapRow.setDateCreated(rmiRow.getDateCreated());
            soapRows.add(soapRow);
        }
        ((ProjectGroupSoapList) soapObject).setDataRows((ProjectGroupSoapRow[]) soapRows.toArray(new ProjectGroupSoapRow[0]));
    }
}
