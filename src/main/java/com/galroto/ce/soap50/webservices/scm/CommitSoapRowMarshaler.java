/*
 * Copies one server-side CommitRow into a CommitSoapRow: the commit and project ids as GUID
 * strings, plus project path and title, folder path, title, creator name and full name, creation
 * date and commit message. The SOAP-to-server direction always throws. The list marshaler calls
 * this class's getInstance once per row.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.CommitRow;

/**
 * Marshals CommitRow to CommitSoapRow
 */
public class CommitSoapRowMarshaler extends AbstractSoapMarshaler {

    private static SoapMarshaler smInstance;

    private CommitSoapRowMarshaler() {
    }

    static {
        smInstance = new CommitSoapRowMarshaler();
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Always throws; commit rows are never read back from SOAP.
     */
    public Object soapToRmi(Object theObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * The argument must be a CommitRow, otherwise the cast throws ClassCastException.
     */
    public Object rmiToSoap(Object theObject) throws SoapMarshalingException {
        CommitSoapRow sRow = new CommitSoapRow();
        CommitRow rmiRow = (CommitRow) theObject;
        protectedRmiToSoap(sRow, rmiRow);
        return sRow;
    }

    protected void protectedRmiToSoap(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        CommitSoapRow sRow = (CommitSoapRow) theSoapObj;
        CommitRow rmiRow = (CommitRow) theRmiObj;
        // Both key fields are null-checked before getGuid; when a key is missing, that SOAP field
        // is left unset and the rest are still copied.
        if (rmiRow.getId() != null) {
            sRow.setId(rmiRow.getId().getGuid());
        }
        sRow.setProjectPathString(rmiRow.getProjectPathString());
        sRow.setProjectTitle(rmiRow.getProjectTitle());
        if (rmiRow.getProjectId() != null) {
            sRow.setProjectId(rmiRow.getProjectId().getGuid());
        }
        // The remaining values are copied as returned, nulls included, with no conversion.
        sRow.setFolderPathString(rmiRow.getFolderPathString());
        sRow.setTitle(rmiRow.getTitle());
        sRow.setCreatedBy(rmiRow.getCreatedBy());
        sRow.setCreatedByFullname(rmiRow.getCreatedByFullname());
        sRow.setDateCreated(rmiRow.getDateCreated());
        sRow.setCommitMessage(rmiRow.getCommitMessage());

        // Runs after this class has filled its own fields, passing on the same two objects.
        super.protectedRmiToSoap(theSoapObj, theRmiObj);

    }


}
