/*
 * Builds query paths for SfMain.AncestorProject, whose two members each return project fields
 * nested under their own member name.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.AncestorProject for query paths.
 */
public class AncestorProjectFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public AncestorProjectFields() {
        this("SfMain.AncestorProject");
    }

    public AncestorProjectFields(String prefix) {
        super(prefix);
    }

    public ProjectFields project() {
        return new ProjectFields(member("project"));
    }

    /**
     * Differs from project() only in the member name, giving
     * "SfMain.AncestorProject.ancestorProject" as the nested prefix from the root.
     */
    public ProjectFields ancestorProject() {
        return new ProjectFields(member("ancestorProject"));
    }
}
