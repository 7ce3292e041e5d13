/*
 * Turns a server-side attachment list into its SOAP bean, with one AttachmentSoapRow per server
 * row, in iteration order. rmiToSoap creates the empty bean and hands it to protectedRmiToSoap,
 * which fills it. Both SOAP-to-server entry points only throw SoapMarshalingException. Callers
 * share one instance through getInstance.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.attachment.AttachmentRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a AttachmentList into a AttachmentSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class AttachmentSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Built once when the class loads; the marshaler has no other fields, so the shared instance
     * carries no per-call state.
     */
    private static SoapMarshaler smInstance = new AttachmentSoapListMarshaler();

    private AttachmentSoapListMarshaler() {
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
        AttachmentSoapList soapList = new AttachmentSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        // A rmiObject that is not an AttachmentList fails with ClassCastException, and a null one
        // fails with NullPointerException on iterator().
        for (Iterator rmiRows = ((AttachmentList) rmiObject).iterator(); rmiRows.hasNext();) {
            AttachmentRow rmiRow = (AttachmentRow) rmiRows.next();
            AttachmentSoapRow soapRow = new AttachmentSoapRow();
            // Unlike the two file ids below, the attachment id is read without a null check, so
            // every server row must carry one.
            soapRow.setAttachmentId(rmiRow.getId().getGuid());
            soapRow.setStoredFileId(rmiRow.getStoredFileId() == null ? null : rmiRow.getStoredFileId().getGuid());
            soapRow.setRawFileId(rmiRow.getRawFileId() == null ? null : rmiRow.getRawFileId().getGuid());
            soapRow.setFileName(rmiRow.getFileName());
            // The size is sent as its decimal text, so a size of 2048 becomes the string "2048".
            soapRow.setFileSize(String.valueOf(rmiRow.getFileSize()));
            soapRow.setMimetype(rmiRow.getMimeType());
            soapRow.setDateCreated(rmiRow.getDateCreated());
            soapRows.add(soapRow);
        }
        ((AttachmentSoapList) soapObject).setDataRows((AttachmentSoapRow[]) soapRows.toArray(new AttachmentSoapRow[0]));
    }
}
