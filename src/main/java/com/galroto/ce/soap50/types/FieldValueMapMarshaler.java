/*
 * Converts tracker field values between a SOAP form, made of three parallel arrays of names,
 * values and type tags, and a ValueMap on the RMI side. soapToRmi groups repeated names and picks
 * a ValueMap put method by the tag "Date", "User" or "String". rmiToSoap does the reverse, writing
 * one array row per value. User names and user keys are mapped through TrackerSoapUtil using the
 * session key the instance was built with, so getInstance creates a new marshaler for each session
 * instead of sharing a singleton.
 */
package com.galroto.ce.soap50.types;

import com.galroto.ce.soap50.fault.NoSuchObjectFault;
import com.galroto.ce.soap50.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.SoapSafeString;
import com.galroto.ce.soap50.webservices.tracker.TrackerSoapUtil;
import com.jalvinex.sf.server.services.field.UserValueDO;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marshaler for {@link ValueMap} objects.
 */
public class FieldValueMapMarshaler extends AbstractStatelessSoapMarshaler {
    /**
     * Session under which usernames and user keys are looked up in both directions.
     */
    private UserSessionKey mSessionKey;

    private FieldValueMapMarshaler(UserSessionKey sessionKey) {
        mSessionKey = sessionKey;
    }

    /** Creates a new marshaler bound to the given session. */
    public static FieldValueMapMarshaler getInstance(UserSessionKey sessionKey) {
        return new FieldValueMapMarshaler(sessionKey);
    }

    // implementation of SoapMarshaler interface

    /**
     * Convert the {@link SoapFieldValues} instance into its {@link ValueMap}
     * representation on the RMI side.
     * @param soapObject an instance of type {@link SoapFieldValues}.  If this
     * is null, then null is returned.
     */
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        if (soapObject == null) {
            return null;
        }
        return convertFromSoapFieldValues((SoapFieldValues) soapObject);
    }

    /**
     * Convert a {@link SoapFieldValues} into its {@link ValueMap} representation.
     */
    private ValueMap convertFromSoapFieldValues(SoapFieldValues soapFieldValues) {
        // Index i of all three arrays describes one value; a field with several values appears as
        // several rows with the same name.
        String[] names = soapFieldValues.getNames();
        Object[] values = soapFieldValues.getValues();
        String[] types = soapFieldValues.getTypes();

        // Missing names or values yields null rather than an empty ValueMap.
        if (names == null || values == null) {
            return null;
        }

        // Types may be null only when names or values already are; otherwise all three lengths
        // must match.
        if (names.length != values.length
                || types == null || names.length != types.length) {
            throw new SoapMarshalingException("SoapNamedValues: Name/value size conflict.");
        }

        Map valueMap = new HashMap();
        Map typeMap = new HashMap();

        // Groups values by name in arrival order. For example, names [a, a, b], values [x, y, z]
        // and types all "String" give a -> [x, y] and b -> [z]. When one name carries different
        // tags, the tag of its last row is kept.
        for (int i = 0; i < names.length; ++i) {
            String name = names[i];
            Object value = values[i];
            List values2 = (List) valueMap.get(name);
            if (values2 == null) {
                values2 = new ArrayList();
            }

            values2.add(value);
            valueMap.put(name, values2);
            typeMap.put(name, types[i]);
        }

        ValueMap vm = new ValueMap();
        Iterator i = valueMap.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            String name = (String) entry.getKey();
            List list = (List) entry.getValue();

            String type = (String) typeMap.get(name);


            // Only the first value of a Date field is read and converted by TrackerSoapUtil.
            if ("Date".equals(type)) {
                Date value = TrackerSoapUtil.getDateFromValue(list.get(0));
                vm.putDate(name, value);
            }
            else if ("User".equals(type)) {
                // All usernames of the field are resolved in one call; an unknown name fails the
                // whole conversion as "Invalid Username".
                String[] usernames =
                        (String[]) list.toArray(new String[list.size()]);
                try {
                    vm.putUserKeys(name, TrackerSoapUtil.convUsernameToUserId(mSessionKey, usernames));
                }
                catch (NoSuchObjectFault e2) {
                    throw new SoapMarshalingException("Invalid Username", e2);
                }
            }
            else if ("String".equals(type)) {
                String[] vals = (String[]) list.toArray(new String[list.size()]);
                vm.putValues(name, (String[]) list.toArray(vals));

            }
        }

        return vm;
    }


    /**
     * Convert the RMI {@link ValueMap} instance into its {@link SoapFieldValues}
     * representation.
     * @param rmiObject an instance of type {@link ValueMap}.  If this
     * is null, then null is returned.
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        if (rmiObject == null) {
            return null;
        }

        ValueMap valueMap = (ValueMap) rmiObject;
        ArrayList namesList = new ArrayList();
        ArrayList valuesList = new ArrayList();
        ArrayList typesList = new ArrayList();

        // Each entry is flattened by the runtime type of its value array: String[], Date[],
        // UserKey[] or UserValueDO[]. An entry of any other type produces no rows.
        Set entries = valueMap.entrySet();
        Iterator i = entries.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            if (entry.getValue() instanceof String[]) {
                String[] values = (String[]) entry.getValue();
                // An empty or null array still writes a single row with a null value, so the name
                // and its type survive the round trip.
                if (values == null || values.length == 0) {
                    namesList.add(entry.getKey());
                    valuesList.add(null);
                    typesList.add("String");
                    continue;
                }

                for (int j = 0; j < values.length; ++j) {
                    String value = values[j];
                    namesList.add(entry.getKey());
                    // String values go through SoapSafeString before they are placed in the SOAP
                    // array; dates and usernames are added as they are.
                    valuesList.add(SoapSafeString.makeSafe(value));
                    typesList.add("String");
                }
            }
            else if (entry.getValue() instanceof Date[]) {
                Date[] values = (Date[]) entry.getValue();
                if (values == null || values.length == 0) {
                    namesList.add(entry.getKey());
                    valuesList.add(null);
                    typesList.add("Date");
                    continue;
                }

                for (int j = 0; j < values.length; ++j) {
                    Date value = values[j];
                    namesList.add(entry.getKey());
                    valuesList.add(value);
                    typesList.add("Date");
                }
            }
            else if (entry.getValue() instanceof UserKey[]) {
                String[] values = null;
                try {
                    // User keys are turned into usernames in one call for the session; a missing
                    // user is reported with the fault's own message.
                    values = TrackerSoapUtil.convUserIdToUserName(mSessionKey,
                            (UserKey[]) entry.getValue());
                }
                catch (NoSuchObjectFault e) {
                    throw new SoapMarshalingException(e.getFaultString());
                }
                if (values == null || values.length == 0) {
                    namesList.add(entry.getKey());
                    valuesList.add(null);
                    typesList.add("User");
                    continue;
                }

                for (int j = 0; j < values.length; ++j) {
                    namesList.add(entry.getKey());
                    valuesList.add(values[j]);
                    typesList.add("User");
                }
            }
            else if (entry.getValue() instanceof UserValueDO[]) {

                UserValueDO[] values = (UserValueDO[]) entry.getValue();
                if (values == null || values.length == 0) {
                    namesList.add(entry.getKey());
                    valuesList.add(null);
                    typesList.add("User");
                    continue;
                }

                // UserValueDO values already carry the username, so no session lookup is needed
                // here.
                for (int j = 0; j < values.length; ++j) {
                    namesList.add(entry.getKey());
                    valuesList.add(values[j].getUsername());
                    typesList.add("User");
                }
            }
        }

        SoapFieldValues soapFieldValues = new SoapFieldValues();

        // The three lists always grow together by one element per row, so a single size fits all
        // three arrays.
        int size = namesList.size();

        String[] names = (String[]) namesList.toArray(new String[size]);
        soapFieldValues.setNames(names);

        Object[] values = valuesList.toArray(new Object[size]);
        soapFieldValues.setValues(values);

        String[] types = (String[]) typesList.toArray(new String[size]);
        soapFieldValues.setTypes(types);

        return soapFieldValues;
    }

    @Override
    public boolean isStateless() {
        // Returns false although the superclass returns true, because each instance holds a
        // session key and depends on it.
        return false;
    }
}
