package com.galroto.ce.soap50.types;

import com.galroto.ce.soap50.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.SoapSafeString;
import com.jalvinex.sf.server.types.NamedValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Marshaler for {@link NamedValues} objects.
 *
 */
public class NamedValuesMarshaler extends AbstractStatelessSoapMarshaler {
    /** Singleton instance. */
    private static NamedValuesMarshaler smSingleton = new NamedValuesMarshaler();

    /** Private constructor for singleton pattern. */
    private NamedValuesMarshaler() {
    }

    /** Getter for singleton instance. */
    public static NamedValuesMarshaler getInstance() {
        // One shared instance is enough because this marshaler keeps no fields.
        return smSingleton;
    }

    // implementation of SoapMarshaler interface

    /**
     * Convert the {@link SoapNamedValues} instance into its {@link NamedValues}
     * representation on the RMI side.
     * @param soapObject an instance of type {@link SoapNamedValues}.  If this
     * is null, then null is returned.
     */
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        if (soapObject == null) {
            return null;
        }
        SoapNamedValues soapNamedValues = (SoapNamedValues) soapObject;
        String[] names = soapNamedValues.getNames();
        String[] values = soapNamedValues.getValues();
        // If either array is missing, the result is null, not an empty NamedValues.
        if (names == null || values == null) {
            return null;
        }
        // Names and values are parallel arrays, so unequal lengths cannot be paired and are
        // rejected.
        if (names.length != values.length) {
            throw new SoapMarshalingException("SoapNamedValues: Name/value size conflict.");
        }
        NamedValues namedValues = new NamedValues();
        // Pairs are passed to put in array order, so handling of a repeated name is left to
        // NamedValues.put.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String value = values[i];
            namedValues.put(name, value);
        }
        return namedValues;
    }

    /**
     * Convert the RMI {@link NamedValues} instance into its {@link SoapNamedValues}
     * representation.
     * @param rmiObject an instance of type {@link NamedValues}.  If this
     * is null, then null is returned.
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        if (rmiObject == null) {
            return null;
        }
        NamedValues namedValues = (NamedValues) rmiObject;
        ArrayList namesList = new ArrayList();
        ArrayList valuesList = new ArrayList();
        // Names and values are added in step, so index i of each output array belongs to the same
        // entry.
        Set entries = namedValues.entrySet();
        Iterator i = entries.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            namesList.add(entry.getKey());
            // Every value must be a String or the cast throws ClassCastException; only values, not
            // names, pass through makeSafe.
            valuesList.add(SoapSafeString.makeSafe((String) entry.getValue()));
        }
        SoapNamedValues soapNamedValues = new SoapNamedValues();
        // Passing a zero-length array lets toArray allocate a String[] of the exact size.
        soapNamedValues.setNames((String[]) namesList.toArray(new String[0]));
        soapNamedValues.setValues((String[]) valuesList.toArray(new String[0]));
        return soapNamedValues;
    }
}
