/*
 * Turns a server-side CommitList into a CommitSoapList by converting each CommitRow with the
 * shared CommitSoapRowMarshaler and storing the results as an array. Converting SOAP back to the
 * server form is not supported and always throws. One instance, built at class load, is reached
 * through getInstance.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CommitRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Marshals CommitList to CommitSoapList
 */
public class CommitSoapListMarshaler extends AbstractSoapMarshaler {

    private static SoapMarshaler smInstance;

    private CommitSoapListMarshaler() {
    }

    static {
        smInstance = new CommitSoapListMarshaler();
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Always throws; this marshaler only works in the server-to-SOAP direction.
     */
    public Object soapToRmi(Object theObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * The argument must be a CommitList, otherwise the cast throws ClassCastException.
     */
    public Object rmiToSoap(Object theObject) throws SoapMarshalingException {
        CommitSoapList sList = new CommitSoapList();
        CommitList rmiList = (CommitList) theObject;
        protectedRmiToSoap(sList, rmiList);
        return sList;
    }

    /**
     * Rows keep the list's iteration order. An empty CommitList yields a zero-length array rather
     * than null, because toArray returns the given empty array when there are no elements. For
     * example, a list of two commits produces a two-element CommitSoapRow array.
     */
    protected void protectedRmiToSoap(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        CommitSoapList sList = (CommitSoapList) theSoapObj;
        CommitList rmiList = (CommitList) theRmiObj;
        Iterator iter = rmiList.iterator();
        List rows = new ArrayList();
        while (iter.hasNext()) {
            CommitRow commitRow = (CommitRow) iter.next();
            // Each row goes through the row marshaler's rmiToSoap, so any failure there stops the
            // whole list with a SoapMarshalingException.
            CommitSoapRow sRow = (CommitSoapRow) CommitSoapRowMarshaler.getInstance().rmiToSoap(commitRow);
            rows.add(sRow);
        }
        sList.setDataRows((CommitSoapRow[]) rows.toArray(new CommitSoapRow[0]));

        super.protectedRmiToSoap(theSoapObj, theRmiObj);
    }
}
