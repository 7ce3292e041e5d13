/*
 * Three shared instances, NONE, CATEGORY and RELEASE, wrap the strings "None", "Category" and
 * "Release". The base class reaches the shared option set through optionsCollection, and equality
 * and hashing depend only on the wrapped string.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.types.EnumeratedType;

import java.util.Collection;
import java.util.HashSet;

/**
 * The field by whose value a tracker assigns new artifacts to users: none, the category or the
 * release.
 */
public class AutoAssignField extends EnumeratedType {
    private static final long serialVersionUID = 1L;

    /**
     * Declared above the constants, so Java's textual order of static initialization has already
     * created it when they are constructed.
     */
    private static Collection<String> smOptions = new HashSet<String>(3);

    public static final AutoAssignField NONE = new AutoAssignField("None");
    public static final AutoAssignField CATEGORY = new AutoAssignField("Category");
    public static final AutoAssignField RELEASE = new AutoAssignField("Release");

    protected AutoAssignField(String value) {
        super(value);
    }

    public AutoAssignField() {
    }

    protected Collection<String> optionsCollection() {
        return smOptions;
    }

    /**
     * An instance whose value is null equals no object, itself included.
     */
    public boolean equals(Object obj) {
        return obj instanceof AutoAssignField && getValue() != null
                && getValue().equals(((AutoAssignField) obj).getValue());
    }

    public int hashCode() {
        return getValue() == null ? 0 : getValue().hashCode();
    }
}
