/*
 * Builds query paths for Frs.Package: three string members and a folder extension, each formed by
 * joining this object's prefix and the member name with a dot.
 */
package com.jalvinex.sf.server.fields.frs;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;

/**
 * The members of Frs.Package for query paths.
 */
public class PackageFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public PackageFields() {
        this("Frs.Package");
    }

    public PackageFields(String prefix) {
        super(prefix);
    }

    /**
     * On a root instance this returns "Frs.Package.status"; under a nested prefix it returns that
     * prefix plus ".status".
     */
    public String status() {
        return member("status");
    }

    public String isPublished() {
        return member("isPublished");
    }

    public String downloaded() {
        return member("downloaded");
    }

    public FolderFields extensionFolder() {
        return new FolderFields(member("{@extension:folder}"));
    }
}
