/*
 * Turns a java.util.List of server-side rows into an ArtifactDetailSoapList, converting each
 * element with the ArtifactDetailSoapRowMarshaler; both SOAP-to-RMI methods throw
 * SoapMarshalingException unconditionally. getInstance lazily creates one shared marshaler the
 * first time it is called and returns that same object afterwards.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import java.util.List;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * The marshaler class for ArtifactDetailSoapList.
 */
public class ArtifactDetailSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance;

    private ArtifactDetailSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new ArtifactDetailSoapListMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI is not supported");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI is not supported");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ArtifactDetailSoapList soapList = new ArtifactDetailSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // The argument must be a List: null fails with NullPointerException at size() and any
        // other type with ClassCastException.
        List rmiRows = (List) rmiObject;
        SoapMarshaler rowMarshaler = ArtifactDetailSoapRowMarshaler.getInstance();
        // Array length equals the list size and order is kept, so a list of 3 rows fills
        // soapRows[0..2] from get(0..2); an empty list yields a zero-length array, not null.
        ArtifactDetailSoapRow[] soapRows = new ArtifactDetailSoapRow[rmiRows.size()];
        for (int i = 0; i < soapRows.length; i++) {
            soapRows[i] = (ArtifactDetailSoapRow) rowMarshaler.rmiToSoap(rmiRows.get(i));
        }
        ((ArtifactDetailSoapList) soapObject).setDataRows(soapRows);
    }

    public boolean isStateless() {
        return true;
    }
}
