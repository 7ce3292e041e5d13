/*
 * Turns a server ReplicableScmExternalSystemList into a SOAP list of
 * ReplicableScmExternalSystemSoapRow beans, one per entry in iteration order. rmiToSoap creates
 * the empty list bean and delegates to protectedRmiToSoap, which builds the array and assigns it.
 * The SOAP-to-RMI methods only throw SoapMarshalingException, and the single instance is reached
 * through getInstance.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a ReplicableScmExternalSystemList into a ReplicableScmExternalSystemSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class ReplicableScmExternalSystemSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new ReplicableScmExternalSystemSoapListMarshaler();

    private ReplicableScmExternalSystemSoapListMarshaler() {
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
        ReplicableScmExternalSystemSoapList soapList = new ReplicableScmExternalSystemSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Empty input gives a zero-length array rather than null.
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((ReplicableScmExternalSystemList) rmiObject).iterator(); rmiRows.hasNext();) {
            ReplicableScmExternalSystemRow rmiRow = (ReplicableScmExternalSystemRow) rmiRows.next();
            ReplicableScmExternalSystemSoapRow soapRow = new ReplicableScmExternalSystemSoapRow();
            // getId() is dereferenced without a check, so each row needs an id; only the GUID
            // string is kept.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setTitle(rmiRow.getTitle());
            soapRow.setDescription(rmiRow.getDescription());
            // Both URLs are copied as strings, without validation or rewriting.
            soapRow.setScmUrl(rmiRow.getScmUrl());
            soapRow.setScmViewerUrl(rmiRow.getScmViewerUrl());
            // Copied directly into the primitive boolean field of the SOAP row.
            soapRow.setIsSvnEdge(rmiRow.getIsSvnEdge());
            soapRows.add(soapRow);
        }
        ((ReplicableScmExternalSystemSoapList) soapObject).setDataRows((ReplicableScmExternalSystemSoapRow[]) soapRows.toArray(new ReplicableScmExternalSystemSoapRow[0]));
    }
}
