package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Maps a DataColumnSchema control type to one of the three FieldSoapDO field types. The result is
 * never null.
 */
public class FieldDisplayTypeMarshaler extends AbstractStatelessSoapMarshaler {
    private static FieldDisplayTypeMarshaler smSingleton;

    private FieldDisplayTypeMarshaler() {
    }

    public static FieldDisplayTypeMarshaler getInstance() {
        if (smSingleton == null) {
            smSingleton = new FieldDisplayTypeMarshaler();
        }
        return smSingleton;
    }

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        // Unlike the other marshalers here, this throws the unchecked
        // UnsupportedOperationException, not SoapMarshalingException.
        throw new UnsupportedOperationException("This class does not support SOAP-to-RMI marshaling");
    }

    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        // A null or unrecognised control type matches none of the equals checks and ends in the
        // text branch. For example, a date control gives "text" and a list control gives
        // "single-select".
        String rmiDisplayType = ((DataColumnSchema) rmiObject).getControlType();

        //the soap display type codes different controls as possible values, while
        //the muse display uses three main categories of fields.
        if (DataColumnSchema.TEXT_TYPE.equals(rmiDisplayType) ||
            DataColumnSchema.DATE_TYPE.equals(rmiDisplayType) ||
            DataColumnSchema.FILTER_OR_SELECT_TYPE.equals(rmiDisplayType)) {
            return FieldSoapDO.FIELD_TYPE_TEXT;
        }
        else if (DataColumnSchema.LIST_TYPE.equals(rmiDisplayType)) {
            return FieldSoapDO.FIELD_TYPE_SINGLE_SELECT;
        }
        else if (DataColumnSchema.MULTI_VALUE_TYPE.equals(rmiDisplayType)) {
            return FieldSoapDO.FIELD_TYPE_MULTISELECT;
        }
        else {
            //unknown control types fall back to text instead of failing the whole soap call.
            return FieldSoapDO.FIELD_TYPE_TEXT;
        }
    }
}
