/*
 * Turns a server-side comment list into a CommentSoapList, with one CommentSoapRow per server row,
 * in iteration order. rmiToSoap creates the empty bean and hands it to protectedRmiToSoap, which
 * fills it. Both SOAP-to-server entry points only throw SoapMarshalingException. Callers share one
 * instance through getInstance.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a CommentList into a CommentSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class CommentSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Built once when the class loads; the marshaler has no other fields, so the shared instance
     * keeps no per-call state.
     */
    private static SoapMarshaler smInstance = new CommentSoapListMarshaler();

    private CommentSoapListMarshaler() {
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
        CommentSoapList soapList = new CommentSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        // A rmiObject that is not a CommentList fails with ClassCastException, and a null one
        // fails with NullPointerException on iterator().
        for (Iterator rmiRows = ((CommentList) rmiObject).iterator(); rmiRows.hasNext();) {
            CommentRow rmiRow = (CommentRow) rmiRows.next();
            CommentSoapRow soapRow = new CommentSoapRow();
            // The comment id is read without a null check, while the transaction id below may be
            // null and is then sent as null.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setTransactionId(rmiRow.getTransactionId() == null ? null : rmiRow.getTransactionId().getGuid());
            soapRow.setCreatedBy(rmiRow.getCreatedBy());
            soapRow.setCreatedByFullname(rmiRow.getCreatedByFullname());
            soapRow.setDateCreated(rmiRow.getDateCreated());
            // CommentSoapRow.setDescription stores the makeSafe result, so the SOAP text may
            // differ from the server description.
            soapRow.setDescription(rmiRow.getDescription());
            soapRows.add(soapRow);
        }
        ((CommentSoapList) soapObject).setDataRows((CommentSoapRow[]) soapRows.toArray(new CommentSoapRow[0]));
    }
}
