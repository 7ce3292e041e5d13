/*
 * Builds the query paths of SfMain.Folder members. Each string method appends its member name to
 * the prefix. Each method for a referenced bean returns that bean's fields rooted at the longer
 * path, so paths can be chained.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.Folder for query paths.
 */
public class FolderFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at the root bean, so id() here gives SfMain.Folder.id.
     */
    public FolderFields() {
        this("SfMain.Folder");
    }

    public FolderFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String path() {
        return member("path");
    }

    public String title() {
        return member("title");
    }

    public String description() {
        return member("description");
    }

    public String deleted() {
        return member("deleted");
    }

    public String dateCreated() {
        return member("dateCreated");
    }

    public String dateLastModified() {
        return member("dateLastModified");
    }

    public String displayPosition() {
        return member("displayPosition");
    }

    /**
     * Each call builds a new ProjectFields; nothing is cached.
     */
    public ProjectFields project() {
        return new ProjectFields(member("project"));
    }

    /**
     * Nests to any depth: new FolderFields().parentFolder().title() yields
     * SfMain.Folder.parentFolder.title.
     */
    public FolderFields parentFolder() {
        return new FolderFields(member("parentFolder"));
    }

    public UserFields createdBy() {
        return new UserFields(member("createdBy"));
    }

    public UserFields lastModifiedBy() {
        return new UserFields(member("lastModifiedBy"));
    }

    public ObjectTypeFields folderTypeInternal() {
        return new ObjectTypeFields(member("folderTypeInternal"));
    }
}
