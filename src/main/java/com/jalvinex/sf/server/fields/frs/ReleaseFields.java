/*
 * Builds query paths for Frs.Release, with string members and two members that hand back fields
 * objects of other beans under a longer prefix, so paths chain through calls.
 */
package com.jalvinex.sf.server.fields.frs;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.FieldValueFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;

/**
 * The members of Frs.Release for query paths.
 */
public class ReleaseFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ReleaseFields() {
        this("Frs.Release");
    }

    public ReleaseFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String status() {
        return member("status");
    }

    public String downloaded() {
        return member("downloaded");
    }

    public FolderFields extensionFolder() {
        return new FolderFields(member("{@extension:folder}"));
    }

    /**
     * Returns field value fields rooted at the maturity member; maturity().value() on a root
     * instance gives "Frs.Release.maturity.value", and valueClass() is reached the same way.
     */
    public FieldValueFields maturity() {
        return new FieldValueFields(member("maturity"));
    }
}
