/*
 * Builds query paths for the id, value and valueClass members of SfMain.FieldValue, joined to the
 * prefix with a dot.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.FieldValue for query paths.
 */
public class FieldValueFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public FieldValueFields() {
        this("SfMain.FieldValue");
    }

    /**
     * ReleaseFields.maturity passes "Frs.Release.maturity" here, so value() then returns
     * "Frs.Release.maturity.value".
     */
    public FieldValueFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String value() {
        return member("value");
    }

    public String valueClass() {
        return member("valueClass");
    }
}
