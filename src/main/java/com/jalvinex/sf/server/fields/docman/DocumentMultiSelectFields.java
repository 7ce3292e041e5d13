/*
 * Provides query paths for the three id members of DocMan.DocumentMultiSelect; each is a plain
 * string, with no nested fields.
 */
package com.jalvinex.sf.server.fields.docman;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of DocMan.DocumentMultiSelect for query paths.
 */
public class DocumentMultiSelectFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public DocumentMultiSelectFields() {
        this("DocMan.DocumentMultiSelect");
    }

    public DocumentMultiSelectFields(String prefix) {
        super(prefix);
    }

    /**
     * From the root this returns "DocMan.DocumentMultiSelect.documentId"; with another prefix,
     * that prefix takes the place of the root name.
     */
    public String documentId() {
        return member("documentId");
    }

    public String valueId() {
        return member("valueId");
    }

    public String userFieldId() {
        return member("userFieldId");
    }
}
