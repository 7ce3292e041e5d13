/*
 * Offers a single accessor, id, which returns the inherited member method's string for that name
 * under the current prefix.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.ObjectType for query paths.
 */
public class ObjectTypeFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ObjectTypeFields() {
        this("SfMain.ObjectType");
    }

    public ObjectTypeFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }
}
