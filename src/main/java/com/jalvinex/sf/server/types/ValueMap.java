package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.Auditable;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.field.UserValueDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * The values of flexible fields by field name. A field holds an array of values: String[],
 * Date[], UserKey[] or UserValueDO[].
 */
public class ValueMap extends HashMap<String, Object[]> implements Auditable {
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

    /**
     * Sets the field to the values of an array, or else to the single value (a String, Date,
     * UserKey, ...), held in a one-element array of the value's type.
     */
    public Object[] put(String name, Object value) {
        if (value instanceof Object[]) {
            return put(name, (Object[]) value);
        }
        Object[] values = (Object[]) java.lang.reflect.Array.newInstance(value.getClass(), 1);
        values[0] = value;
        return put(name, values);
    }

    public void putDate(String name, Date value) {
        put(name, new Date[] {value});
    }

    public void putUserKeys(String name, UserKey[] values) {
        put(name, values);
    }

    public void putUserValueDOs(String name, UserValueDO[] values) {
        put(name, values);
    }

    /**
     * @return the first value of the field as a string, or null if it has none
     */
    public String getValueString(String name) {
        Object[] values = get(name);
        return values == null || values.length == 0 || values[0] == null ? null : values[0].toString();
    }

    /**
     * One change for each field whose values differ from those of the other map; a field's values
     * are written one a line.
     */
    public Collection getAuditingChanges(Auditable other) {
        ValueMap otherMap = (ValueMap) other;
        Collection changes = new ArrayList();
        TreeSet<String> names = new TreeSet<String>(keySet());
        names.addAll(otherMap.keySet());
        for (String name : names) {
            Object[] oldValues = get(name);
            Object[] newValues = otherMap.get(name);
            if (!Arrays.equals(oldValues, newValues)) {
                Object[] sample = oldValues != null ? oldValues : newValues;
                AuditingPropertyType type = sample instanceof Date[] ? AuditingPropertyType.DATE
                        : sample instanceof UserKey[] ? AuditingPropertyType.USER_KEY_ARRAY : AuditingPropertyType.STRINGARRAY;
                changes.add(new AuditChange(name, type, join(oldValues), join(newValues)));
            }
        }
        return changes;
    }

    private static String join(Object[] values) {
        if (values == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        boolean first = true;
        for (Object value : values) {
            text.append(first ? "" : AuditingPropertyType.STRINGARRAY_DELIMITER_AS_STRING)
                    .append(value instanceof SfKey ? ((SfKey) value).getGuid() : value);
            first = false;
        }
        return text.toString();
    }
}
