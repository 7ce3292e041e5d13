/*
 * Copies one server-side ReplicaCommandExecutionRow into a ReplicaQueuedCommandExecutionSoapRow:
 * id as a string, command and repository name. It extends the folder row marshaler so that class's
 * row handling runs afterwards. The reverse direction always throws, and the list marshaler
 * reaches the single instance through getInstance.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapRowMarshaler;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionRow;

public class ReplicaQueuedCommandExecutionSoapRowMarshaler extends FolderSoapRowMarshaler {


    private static SoapMarshaler smInstance = new ReplicaQueuedCommandExecutionSoapRowMarshaler();

    private ReplicaQueuedCommandExecutionSoapRowMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Always throws; only server-to-SOAP conversion exists for these rows.
     */
    public Object soapToRmi(Object theObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * The argument must be a ReplicaCommandExecutionRow, otherwise the cast throws
     * ClassCastException.
     */
    public Object rmiToSoap(Object theObject) throws SoapMarshalingException {
        ReplicaQueuedCommandExecutionSoapRow sRow = new ReplicaQueuedCommandExecutionSoapRow();
        ReplicaCommandExecutionRow rmiRow = (ReplicaCommandExecutionRow) theObject;
        protectedRmiToSoap(sRow, rmiRow);
        return sRow;
    }

    protected void protectedRmiToSoap(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        ReplicaQueuedCommandExecutionSoapRow sRow = (ReplicaQueuedCommandExecutionSoapRow) theSoapObj;
        ReplicaCommandExecutionRow rmiRow = (ReplicaCommandExecutionRow) theRmiObj;
        // Unlike the commit and role marshalers, the id is not null-checked: a row without an id
        // throws NullPointerException here. The id goes out in its toString form, not as a GUID.
        sRow.setId(rmiRow.getId().toString());
        sRow.setCommand(rmiRow.getCommand());
        sRow.setRepositoryName(rmiRow.getRespositoryName());
        // Hands the same objects to FolderSoapRowMarshaler after this class has set its three
        // fields.
        super.protectedRmiToSoap(theSoapObj, theRmiObj);
    }




}
