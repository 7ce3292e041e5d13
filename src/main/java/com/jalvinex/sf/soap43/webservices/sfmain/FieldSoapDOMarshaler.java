/*
 * Builds a FieldSoapDO that describes one form field from a DataColumnSchema; SOAP-to-RMI throws
 * SoapMarshalingException. protectedRmiToSoap first runs the ObjectSoapDOMarshaler copy, then sets
 * the name and always sets required and disabled to false. It then asks FieldDisplayTypeMarshaler
 * for the field type. For select types it builds the allowed values from the schema's selection
 * table through FieldValueSoapDOMarshaler.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import java.util.ArrayList;
import java.util.Hashtable;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class FieldSoapDOMarshaler extends ObjectSoapDOMarshaler {
    private static SoapMarshaler smInstance;

    private FieldSoapDOMarshaler() {
    }

    /**
     * Returns the one and only available instance.
     */
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new FieldSoapDOMarshaler();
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
    @Override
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
        Object soapObject = super.rmiToSoap(rmiObject);
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    /**
     * Converts a single object in RMI format to a single object in SOAP format.
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject)
        throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);
        FieldSoapDO soapDO = (FieldSoapDO) soapObject;
        DataColumnSchema schema = (DataColumnSchema) rmiObject;
        soapDO.setName(schema.getName());
        soapDO.setRequired(false); //for now
        soapDO.setDisabled(false); //for now

        // The schema's control params must be non-null and hold an Integer at index 0. Otherwise
        // this line throws a runtime exception before the field type is set.
        int controlType = ((Integer) schema.getControlParams().get(0)).intValue();
        // FieldDisplayTypeMarshaler maps text, date, filter-or-select and unknown controls to
        // "text", list controls to "single-select" and multi-value controls to "multi-select".
        soapDO.setFieldType((String)
                            FieldDisplayTypeMarshaler.getInstance().rmiToSoap(schema));

        // Text fields get no value list, so fieldValues is null rather than an empty array.
        if (soapDO.getFieldType().equals(FieldSoapDO.FIELD_TYPE_TEXT)) {
            soapDO.setValueType(FieldSoapDO.FIELD_VALUE_TYPE_STRING);
            soapDO.setFieldValues (null);
        }
        else {

            // Only the table's keys become field values; its mapped values are not used here.
            Hashtable rmiValuesToLabelsMap = schema.getSelectionTable();
            ArrayList rmiValues = new ArrayList();
            // Hashtable iteration order is unspecified, so the keys are reordered by
            // SortUtil.getSortedList with the schema's comparator before the array is built.
            rmiValues.addAll(rmiValuesToLabelsMap.keySet());
            rmiValues = SortUtil.getSortedList(rmiValues, schema.getComparator());
            FieldValueSoapDO[] fieldValuesSoapDO = new FieldValueSoapDO[rmiValues.size()];

            FieldValueSoapDOMarshaler fieldValueMarshaler = FieldValueSoapDOMarshaler.getInstance();
            for (int i = 0; i < fieldValuesSoapDO.length; i++) {
                // FieldValueSoapDOMarshaler casts each key to String, so every key in the
                // selection table must be a String. Each key becomes one value whose class is
                // "Close".
                fieldValuesSoapDO[i] = (FieldValueSoapDO)
                    fieldValueMarshaler.rmiToSoap(rmiValues.get(i));
            }

            // Both branches set the value type to String; FIELD_VALUE_TYPE_INTEGER is never chosen
            // here.
            soapDO.setValueType(FieldSoapDO.FIELD_VALUE_TYPE_STRING);
            soapDO.setFieldValues(fieldValuesSoapDO);
        }
    }
}
