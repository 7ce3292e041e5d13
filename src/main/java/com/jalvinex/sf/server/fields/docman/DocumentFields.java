/*
 * Builds dotted query paths for DocMan.Document members. Each string member is the prefix, a dot
 * and its name. The other members return further fields objects that extend the path.
 */
package com.jalvinex.sf.server.fields.docman;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;

/**
 * The members of DocMan.Document for query paths.
 */
public class DocumentFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    /**
     * Root constructor for queries that start at a document; FieldsUtil.getFields creates this
     * class through this no-argument form.
     */
    public DocumentFields() {
        this("DocMan.Document");
    }

    public DocumentFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String description() {
        return member("description");
    }

    public String status() {
        return member("status");
    }

    public ItemFields extensionItem() {
        return new ItemFields(member("{@extension:item}"));
    }

    /**
     * Nested under a document, so currentVersion().id() on a root instance yields
     * "DocMan.Document.currentVersion.id".
     */
    public DocumentVersionFields currentVersion() {
        return new DocumentVersionFields(member("currentVersion"));
    }
}
