/*
 * Builds query paths for Scm.Repository: five string members and a folder extension. Every path is
 * this object's prefix, a dot and the member name, so nesting works with any prefix passed in.
 */
package com.jalvinex.sf.server.fields.scm;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;

/**
 * The members of Scm.Repository for query paths.
 */
public class RepositoryFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    /**
     * Root constructor; this no-argument form is the one FieldsUtil.getFields reaches by
     * reflection.
     */
    public RepositoryFields() {
        this("Scm.Repository");
    }

    public RepositoryFields(String prefix) {
        super(prefix);
    }

    public String repositoryPath() {
        return member("repositoryPath");
    }

    public String systemId() {
        return member("systemId");
    }

    public String idRequiredOnCommit() {
        return member("idRequiredOnCommit");
    }

    public String hideMonitoringDetails() {
        return member("hideMonitoringDetails");
    }

    public String searchEnabled() {
        return member("searchEnabled");
    }

    public FolderFields extensionFolder() {
        return new FolderFields(member("{@extension:folder}"));
    }
}
