/*
 * Gives query paths for the id and name members of SfMain.Field, joined to this object's prefix
 * with a dot.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.Field for query paths.
 */
public class FieldFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public FieldFields() {
        this("SfMain.Field");
    }

    public FieldFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    /**
     * From the root this returns "SfMain.Field.name".
     */
    public String name() {
        return member("name");
    }
}
