/*
 * Builds query paths for Categorization.Category by joining this object's prefix and a member name
 * with a dot; its one member leads on to folder fields.
 */
package com.jalvinex.sf.server.fields.categorization;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;

/**
 * The members of Categorization.Category for query paths.
 */
public class CategoryFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public CategoryFields() {
        this("Categorization.Category");
    }

    public CategoryFields(String prefix) {
        super(prefix);
    }

    public FolderFields extensionFolder() {
        return new FolderFields(member("{@extension:folder}"));
    }
}
