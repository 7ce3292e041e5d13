/*
 * Its one accessor, project, turns the member string into the prefix of a new ProjectFields, so a
 * path can go from an activity into its project's members.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.ProjectActivity for query paths.
 */
public class ProjectActivityFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ProjectActivityFields() {
        this("SfMain.ProjectActivity");
    }

    public ProjectActivityFields(String prefix) {
        super(prefix);
    }

    public ProjectFields project() {
        return new ProjectFields(member("project"));
    }
}
