package com.galroto.ctf.common.server.types;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Names with string values in the domain model, in the order they were put.
 */
public class NamedValues extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;

    /**
     * @return the entries (of a {@link com.jalvinex.sf.server.types.NamedValues}) as NamedValues
     */
    public static NamedValues fromSaturn(Set<Map.Entry<String, String>> entries) {
        NamedValues namedValues = new NamedValues();
        for (Map.Entry<String, String> entry : entries) {
            namedValues.put(entry.getKey(), entry.getValue());
        }
        return namedValues;
    }
}
