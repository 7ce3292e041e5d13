package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.Auditable;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Names with string values, kept in the order they were put.
 */
public class NamedValues extends LinkedHashMap<String, String> implements Auditable {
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

    /**
     * One change for each name whose value differs from that of the other values.
     */
    public Collection getAuditingChanges(Auditable other) {
        NamedValues otherValues = (NamedValues) other;
        Collection changes = new ArrayList();
        Set<String> names = new LinkedHashSet<String>(keySet());
        names.addAll(otherValues.keySet());
        for (String name : names) {
            String oldValue = get(name);
            String newValue = otherValues.get(name);
            if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
                changes.add(new AuditChange(name, AuditingPropertyType.STRING, oldValue, newValue));
            }
        }
        return changes;
    }
}
