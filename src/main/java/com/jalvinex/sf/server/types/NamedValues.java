package com.jalvinex.sf.server.types;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Names with string values, kept in the order they were put.
 */
public class NamedValues extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public NamedValues() {
    }

    /**
     * Puts the values in array order; a repeated name keeps its last value.
     */
    public NamedValues(NamedValue[] values) {
        for (NamedValue value : values) {
            put(value.getName(), value.getValue());
        }
    }

    /**
     * @return the entries (of a {@link com.galroto.ctf.common.server.types.NamedValues}) as
     *         NamedValues
     */
    public static NamedValues fromMercury(Set<Map.Entry<String, String>> entries) {
        NamedValues namedValues = new NamedValues();
        for (Map.Entry<String, String> entry : entries) {
            namedValues.put(entry.getKey(), entry.getValue());
        }
        return namedValues;
    }
}
