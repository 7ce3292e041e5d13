/*
 * Builds a ScmFileSoapList from a list of slim SCM file rows and hands each row to
 * ScmFileSoapRowMarshaler. Conversion runs one way only: soapToRmi and protectedSoapToRmi always
 * throw.
 */
package com.jalvinex.sf.soap43.webservices.scm;

import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class ScmFileSoapListMarshaler extends AbstractSoapMarshaler {

    private static SoapMarshaler smInstance = new ScmFileSoapListMarshaler();

    private ScmFileSoapListMarshaler() {}

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("This method is not supported by this marshaler.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("This method is not supported by this marshaler.");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ScmFileSoapList soapList = new ScmFileSoapList();
        // rmiToSoap creates the empty wrapper and protectedRmiToSoap fills it in place, so the
        // object returned is the one that was filled.
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {
        ScmFileSoapList soapList = (ScmFileSoapList)soapObject;
        List<ScmFileSoapRowSlim> rows = (List<ScmFileSoapRowSlim>)rmiObject;
        // The array is sized from the list before iterating. An empty list gives a zero-length
        // array, and a null input throws NullPointerException at size().
        ScmFileSoapRow[] dataRows = new ScmFileSoapRow[rows.size()];
        Iterator<ScmFileSoapRowSlim> iterator = rows.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            // Row conversion is handed to ScmFileSoapRowMarshaler so that both marshalers fill the
            // fields the same way. The cast is needed because rmiToSoap is declared to return
            // Object.
            ScmFileSoapRow rowSoap = (ScmFileSoapRow)ScmFileSoapRowMarshaler.getInstance().rmiToSoap(iterator.next());
            dataRows[index++] = rowSoap;
        }
        // The rows are set only once, after the loop. If a row conversion throws, the wrapper
        // keeps its null rows and never holds a partly filled array.
        soapList.setDataRows(dataRows);
    }
}
