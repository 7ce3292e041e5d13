/*
 * Twelve accessors return the inherited member method's string for a plain project member. The
 * createdBy, lastModifiedBy and rootFolder accessors instead hand that string as the prefix to a
 * new UserFields or FolderFields, letting a path reach a project's users and its root folder.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.Project for query paths.
 */
public class ProjectFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    /**
     * Starting from the type name lets a path begin at the Project type itself; the one-argument
     * constructor is for reaching a project through another type's member, as
     * ItemRankFields.project does.
     */
    public ProjectFields() {
        this("SfMain.Project");
    }

    public ProjectFields(String prefix) {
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

    public String locked() {
        return member("locked");
    }

    public String status() {
        return member("status");
    }

    public String dateCreated() {
        return member("dateCreated");
    }

    public String dateLastModified() {
        return member("dateLastModified");
    }

    public String homePage() {
        return member("homePage");
    }

    public String preserveHtmlHead() {
        return member("preserveHtmlHead");
    }

    public String templateId() {
        return member("templateId");
    }

    public UserFields createdBy() {
        return new UserFields(member("createdBy"));
    }

    public UserFields lastModifiedBy() {
        return new UserFields(member("lastModifiedBy"));
    }

    public FolderFields rootFolder() {
        return new FolderFields(member("rootFolder"));
    }
}
