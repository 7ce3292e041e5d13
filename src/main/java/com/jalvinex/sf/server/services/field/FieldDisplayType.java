package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.EnumeratedType;

import java.util.Collection;
import java.util.HashSet;

/**
 * How a field is shown and edited: a drop-down of values, a text, a date, a multiselect of
 * values, a user or a folder.
 */
public class FieldDisplayType extends EnumeratedType {

    private static final long serialVersionUID = 1L;

    private static final Collection<String> smOptions = new HashSet<String>();

    public static final FieldDisplayType DROPDOWN = new FieldDisplayType("DROPDOWN");
    public static final FieldDisplayType TEXT = new FieldDisplayType("TEXT");
    public static final FieldDisplayType DATE = new FieldDisplayType("DATE");
    public static final FieldDisplayType MULTISELECT = new FieldDisplayType("MULTISELECT");
    public static final FieldDisplayType USER = new FieldDisplayType("USER");
    public static final FieldDisplayType FOLDER = new FieldDisplayType("FOLDER");

    protected FieldDisplayType(String value) {
        super(value);
    }

    public FieldDisplayType() {
    }

    protected Collection<String> optionsCollection() {
        return smOptions;
    }
}
