/*
 * Converts a server-side ReplicaCommandExecutionList into a ReplicaQueuedCommandExecutionSoapList
 * by passing each row through the shared row marshaler and storing the results as an array. Only
 * the server-to-SOAP direction is supported; the SOAP-to-server methods always throw. The single
 * instance is created in the field initializer and reached through getInstance.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionList;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReplicaQueuedCommandExecutionSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static SoapMarshaler smInstance = new ReplicaQueuedCommandExecutionSoapListMarshaler();

    private ReplicaQueuedCommandExecutionSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Always throws; queued command lists are never built from SOAP input.
     */
    public Object soapToRmi(Object theObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object theObject) throws SoapMarshalingException {
        ReplicaQueuedCommandExecutionSoapList sList = new ReplicaQueuedCommandExecutionSoapList();
        ReplicaCommandExecutionList rmiList = (ReplicaCommandExecutionList) theObject;
        protectedRmiToSoap(sList, rmiList);
        return sList;
    }

    /**
     * Rows keep iteration order and each is converted by
     * ReplicaQueuedCommandExecutionSoapRowMarshaler, so a failure on any row aborts the whole
     * list.
     */
    protected void protectedRmiToSoap(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        ReplicaQueuedCommandExecutionSoapList sList = (ReplicaQueuedCommandExecutionSoapList) theSoapObj;
        ReplicaCommandExecutionList rmiList = (ReplicaCommandExecutionList) theRmiObj;
        Iterator iter = rmiList.iterator();
        List rows = new ArrayList();
        while (iter.hasNext()) {
            ReplicaCommandExecutionRow row = (ReplicaCommandExecutionRow) iter.next();
            ReplicaQueuedCommandExecutionSoapRow sRow = (ReplicaQueuedCommandExecutionSoapRow) ReplicaQueuedCommandExecutionSoapRowMarshaler.getInstance().rmiToSoap(row);
            rows.add(sRow);
        }
        // The target array is sized to rmiList.size(), so when the collected count matches,
        // toArray fills that array in place. For example, three source rows give a three-element
        // array, and an empty list gives a zero-length array, not null.
        sList.setDataRows((ReplicaQueuedCommandExecutionSoapRow[]) rows.toArray(new ReplicaQueuedCommandExecutionSoapRow[rmiList.size()]));
        super.protectedRmiToSoap(theSoapObj, theRmiObj);
    }

}
