package com.jalvinex.sf.server.types;

import java.util.Date;
import java.util.HashMap;

/**
 * The values of flexible fields by field name. A field holds an array of values: String[],
 * Date[] or UserKey[].
 */
public class ValueMap extends HashMap<String, Object[]> {
    private static final long serialVersionUID = 1L;

    public ValueMap() {
    }

    public void putValues(String name, String[] values) {
        put(name, values);
    }

    /**
     * Sets the field to the single value.
     */
    public void putValue(String name, String value) {
        put(name, new String[] {value});
    }

    public void putDate(String name, Date value) {
        put(name, new Date[] {value});
    }

    public void putUserKeys(String name, UserKey[] values) {
        put(name, values);
    }

    /**
     * @return the first value of the field as a string, or null if it has none
     */
    public String getValueString(String name) {
        Object[] values = get(name);
        return values == null || values.length == 0 || values[0] == null ? null : values[0].toString();
    }
}
