/*
 * Builds query paths for Scm.Commit members: id and commit message as strings, and the item
 * extension as item fields nested under this prefix.
 */
package com.jalvinex.sf.server.fields.scm;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;

/**
 * The members of Scm.Commit for query paths.
 */
public class CommitFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public CommitFields() {
        this("Scm.Commit");
    }

    public CommitFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String commitMessage() {
        return member("commitMessage");
    }

    public ItemFields extensionItem() {
        return new ItemFields(member("{@extension:item}"));
    }
}
