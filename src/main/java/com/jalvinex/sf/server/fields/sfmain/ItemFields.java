/*
 * Each accessor asks the inherited member method for one SfMain.Item member name and returns its
 * string. The no-argument constructor uses the type name as the prefix. The folder, createdBy and
 * lastModifiedBy accessors instead pass that string as the prefix of a new FolderFields or
 * UserFields, so a path can continue into the referenced object's members.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.Item for query paths.
 */
public class ItemFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ItemFields() {
        this("SfMain.Item");
    }

    public ItemFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String name() {
        return member("name");
    }

    public String title() {
        return member("title");
    }

    public String deleted() {
        return member("deleted");
    }

    public String version() {
        return member("version");
    }

    public String dateCreated() {
        return member("dateCreated");
    }

    public String dateLastModified() {
        return member("dateLastModified");
    }

    public FolderFields folder() {
        return new FolderFields(member("folder"));
    }

    public UserFields createdBy() {
        return new UserFields(member("createdBy"));
    }

    public UserFields lastModifiedBy() {
        return new UserFields(member("lastModifiedBy"));
    }
}
