/*
 * Turns a server AttachmentList into an Attachment2SoapList for SOAP replies. rmiToSoap creates
 * the empty list bean and passes it to protectedRmiToSoap, which copies each AttachmentRow field
 * by field into a new Attachment2SoapRow. Both SOAP-to-RMI entry points always throw
 * SoapMarshalingException.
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
 * Converts a AttachmentList into a Attachment2SoapList. Only the RMI-to-SOAP direction is supported.
 */
public class Attachment2SoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * A single instance is created when the class loads. The private constructor and the lack of
     * instance fields let getInstance share it with every caller.
     */
    private static SoapMarshaler smInstance = new Attachment2SoapListMarshaler();

    private Attachment2SoapListMarshaler() {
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
        Attachment2SoapList soapList = new Attachment2SoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        // The rows keep the list's iteration order. An empty AttachmentList gives an empty array
        // rather than null, because toArray is given a zero-length array.
        for (Iterator rmiRows = ((AttachmentList) rmiObject).iterator(); rmiRows.hasNext();) {
            AttachmentRow rmiRow = (AttachmentRow) rmiRows.next();
            Attachment2SoapRow soapRow = new Attachment2SoapRow();
            soapRow.setAttachmentId(rmiRow.getId().getGuid());
            // The stored-file and raw-file keys may be absent. A null key stays null in the SOAP
            // row instead of being turned into a GUID string.
            soapRow.setStoredFileId(rmiRow.getStoredFileId() == null ? null : rmiRow.getStoredFileId().getGuid());
            soapRow.setRawFileId(rmiRow.getRawFileId() == null ? null : rmiRow.getRawFileId().getGuid());
            soapRow.setFileName(rmiRow.getFileName());
            soapRow.setFileSize(rmiRow.getFileSize());
            // The server getter is getMimeType, but the bean property is mimetype. The SOAP
            // element name follows the bean's getter and setter.
            soapRow.setMimetype(rmiRow.getMimeType());
            soapRow.setDateCreated(rmiRow.getDateCreated());
            soapRow.setCreatedBy(rmiRow.getCreatedBy());
            soapRow.setCreatedByFullname(rmiRow.getCreatedByFullname());
            soapRows.add(soapRow);
        }
        ((Attachment2SoapList) soapObject).setDataRows((Attachment2SoapRow[]) soapRows.toArray(new Attachment2SoapRow[0]));
    }
}
