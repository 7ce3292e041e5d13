/*
 * Turns a server DocumentList into a DocumentSoapList one row at a time, handing each row to the
 * DocumentSoapRowMarshaler singleton. Conversion back from SOAP is refused with a
 * SoapMarshalingException, in both the public and the protected entry points.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.server.services.docman.DocumentList;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class DocumentSoapListMarshaler extends AbstractSoapMarshaler {


    private static SoapMarshaler smInstance;


    private DocumentSoapListMarshaler() {
    }


    public static SoapMarshaler getInstance() {

        if (DocumentSoapListMarshaler.smInstance == null) {
            DocumentSoapListMarshaler.smInstance = new DocumentSoapListMarshaler();
        }

        return DocumentSoapListMarshaler.smInstance;

    }


    public Object soapToRmi(Object soap) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI for SOAP type  '" + DocumentSoapList.class.getName() + "' not implemented.");
    }


    protected void protectedSoapToRmi(Object soap, Object rmi) throws SoapMarshalingException {
        throw new SoapMarshalingException("Conversion from SOAP to RMI for SOAP type  '" + DocumentSoapList.class.getName() + "' not implemented.");
    }


    public Object rmiToSoap(Object rmi) throws SoapMarshalingException {

        // A null list maps to a null result instead of an empty DocumentSoapList.
        if (rmi == null) {
            return null;
        }

        DocumentSoapList soapDO = new DocumentSoapList();
        protectedRmiToSoap(soapDO, rmi);

        return soapDO;
    }


    /**
     * Expects the target as a DocumentSoapList and the source as a DocumentList; other types fail
     * at the casts with ClassCastException.
     */
    protected void protectedRmiToSoap(Object soap, Object rmi) throws SoapMarshalingException {

        DocumentSoapList soapDO = (DocumentSoapList) soap;
        DocumentList rmiDO = (DocumentList) rmi;

        // The array is sized to the list first and then filled in place through getDataRows, which
        // returns this same array. An empty list yields a zero-length array, not null. For a
        // three-element list, slots 0, 1 and 2 receive the converted rows in list order.
        soapDO.setDataRows(new DocumentSoapRow[rmiDO.size()]);

        DocumentSoapRowMarshaler docRowMarshaler = (DocumentSoapRowMarshaler)
                DocumentSoapRowMarshaler.getInstance();

        // size() is read on each pass, so the list must keep its length while the loop runs, or
        // the index runs past the preallocated array.
        for (int i = 0; i < rmiDO.size(); ++i) {

            Object rmiTypeAccessRow = rmiDO.get(i);

            DocumentSoapRow accessRow = (DocumentSoapRow)
                    docRowMarshaler.rmiToSoap(rmiTypeAccessRow);

            soapDO.getDataRows()[i] = accessRow;
        }

    }

}
