/*
 * Gives the query path of the folder extension of DocMan.DocumentFolder, built by appending the
 * member name to this object's prefix.
 */
package com.jalvinex.sf.server.fields.docman;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;

/**
 * The members of DocMan.DocumentFolder for query paths.
 */
public class DocumentFolderFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public DocumentFolderFields() {
        this("DocMan.DocumentFolder");
    }

    public DocumentFolderFields(String prefix) {
        super(prefix);
    }

    public FolderFields extensionFolder() {
        return new FolderFields(member("{@extension:folder}"));
    }
}
