/*
 * Converts one SimpleDataRow into a CommentSoapRow, in that direction only; both SOAP-to-RMI
 * methods throw SoapMarshalingException. rmiToSoap gets the SOAP object from the superclass and
 * then calls protectedRmiToSoap. That method copies each column whose name matches one of the
 * SfSoapDOConstants comment names into the matching bean property. CommentSoapListMarshaler
 * fetches this marshaler through getInstance and runs it once for every row in a list.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaling logic for a single comment row.
 */

public class CommentSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * The single instance of this marshaler.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private CommentSoapRowMarshaler() {
    }

    /**
     * Returns the one and only available instance.
     */
    public static SoapMarshaler getInstance() {
        // The first call creates the instance, and each later call returns that same object.
        if (smInstance == null) {
            smInstance = new CommentSoapRowMarshaler();
        }
        return smInstance;
    }

    /**
     * SOAP-to-RMI marshaling is not supported.
     */
    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("This method does not support SOAP-to-RMI " +
                                          "marshaling.");
    }

    /**
     * SOAP-to-RMI marshaling is not supported.
     */
    protected void protectedSoapToRmi(Object soapObject,
                                      Object rmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("This method does not support SOAP-to-RMI " +
                                          "marshaling.");
    }

    /**
     * Converts a single object in RMI format to a single object in SOAP format.
     */
    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        // The cast at the top of protectedRmiToSoap requires the object returned here to be a
        // CommentSoapRow.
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
        CommentSoapRow soapRow = (CommentSoapRow) soapObject;
        SimpleDataRow rmiRow = (SimpleDataRow) rmiObject;
        SimpleDataColumn[] columns = rmiRow.getDataColumns();
        // A row with a null column array comes back with every field left unset, instead of
        // failing.
        if (columns == null) {
            return;
        }

        // Columns whose names match none of the six constants are skipped. If two columns share a
        // name, the later one wins because each setter overwrites.
        for (int i = 0; i < columns.length; i++) {
            SimpleDataColumn column = columns[i];
            String columnName = column.getName();
            if (SfSoapDOConstants.COMMENT_FIELD_ID.equals(columnName)) {
                soapRow.setId(getStringValue(column));
            }
            else if (SfSoapDOConstants.COMMENT_TRANSAC_ID.equals(columnName)) {
                soapRow.setTransactionId(getStringValue(column));
            }
            else if (SfSoapDOConstants.COMMENT_CREATED_BY.equals(columnName)) {
                soapRow.setCreatedBy(getStringValue(column));
            }
            else if (SfSoapDOConstants.COMMENT_CREATED_BY_FULLNAME.equals(columnName)) {
                soapRow.setCreatedByFullname(getStringValue(column));
            }
            else if (SfSoapDOConstants.COMMENT_DATE_CREATED.equals(columnName)) {
                // The creation date is the only field read with getTimestampValue; every other
                // field is read as a string.
                soapRow.setDateCreated(getTimestampValue(column));
            }
            else if (SfSoapDOConstants.COMMENT_DESCRIPTION.equals(columnName)) {
                // This goes through the bean setter, so the stored description is the result of
                // SoapSafeString.getContent.
                soapRow.setDescription(getStringValue(column));
            }
        }
    }
}
