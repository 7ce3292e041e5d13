/*
 * Builds query paths for DocMan.DocumentVersion, with string members for version data and two
 * members that return fields of other beans under a longer prefix. Paths can cycle:
 * document().currentVersion() leads back to version fields.
 */
package com.jalvinex.sf.server.fields.docman;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.UserFields;

/**
 * The members of DocMan.DocumentVersion for query paths.
 */
public class DocumentVersionFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    /**
     * Root constructor; DocumentFields.currentVersion uses the one-argument form instead, to nest
     * these members under a document path.
     */
    public DocumentVersionFields() {
        this("DocMan.DocumentVersion");
    }

    public DocumentVersionFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String version() {
        return member("version");
    }

    public String description() {
        return member("description");
    }

    public String versionComment() {
        return member("versionComment");
    }

    public String dateCreated() {
        return member("dateCreated");
    }

    public String fileName() {
        return member("fileName");
    }

    public String mimeType() {
        return member("mimeType");
    }

    public String fileSize() {
        return member("fileSize");
    }

    public String storedFileId() {
        return member("storedFileId");
    }

    /**
     * Returns document fields nested here, so document().id() on a root instance gives
     * "DocMan.DocumentVersion.document.id".
     */
    public DocumentFields document() {
        return new DocumentFields(member("document"));
    }

    /**
     * The creator member comes back as user fields whose prefix is this object's path followed by
     * ".createdBy".
     */
    public UserFields createdBy() {
        return new UserFields(member("createdBy"));
    }
}
