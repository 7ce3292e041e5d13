package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Converts a SimpleDataTable of comment rows into a CommentSoapList. Only the RMI-to-SOAP
 * direction exists; both SOAP-to-RMI methods always throw.
 */
public class CommentSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * The single instance of this marshaler.
     */
    private static SoapMarshaler smInstance;

    private CommentSoapListMarshaler() {
    }

    /**
     * Returns the one and only available instance.
     */
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new CommentSoapListMarshaler();
        }
        return smInstance;
    }

    /**
     * SOAP-to-RMI marshaling is not supported.
     */
    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("This class does not support SOAP-to-RMI marshaling");
    }

    /**
     * SOAP-to-RMI marshaling is not supported.
     */
    protected void protectedSoapToRmi(Object soapObject,
                                      Object rmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("This class does not support SOAP-to-RMI marshaling");
    }

    /**
     * Converts a single object in RMI format to a single object in SOAP format.
     */
    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        // The base class supplies the SOAP object, and the table-specific filling happens after
        // it. Both steps share the same rmiObject.
        Object soapObject = super.rmiToSoap(rmiObject);
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    /**
     * Converts a single object in RMI format to a single object in SOAP format.
     */
    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject)
        throws SoapMarshalingException
    {
        CommentSoapList soapTable = (CommentSoapList) soapObject;
        SimpleDataTable rmiTable = (SimpleDataTable) rmiObject;
        AbstractSoapMarshaler rowMarshaler = (AbstractSoapMarshaler) CommentSoapRowMarshaler.getInstance();

        // A null row array stays null in the SOAP list rather than becoming an empty array. An
        // empty array gives an empty array.
        SimpleDataRow[] rmiRows = (SimpleDataRow[]) rmiTable.getDataRows();
        CommentSoapRow[] soapRows = null;
        if (rmiRows != null) {
            soapRows = new CommentSoapRow[rmiRows.length];
            for (int i = 0; i < rmiRows.length; i++) {
                // Each row goes through the shared row marshaler, so the SOAP rows keep the count
                // and order of the source rows.
                soapRows[i] = (CommentSoapRow) rowMarshaler.rmiToSoap(rmiRows[i]);
            }
        }
        soapTable.setDataRows(soapRows);
    }
}
