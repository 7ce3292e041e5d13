/*
 * Leads from a membership into its two references, the member user and the project. The
 * no-argument member accessor returning UserFields shares its name with the inherited
 * member(String) it calls; Java tells the two apart by their parameters.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.ProjectMembership for query paths.
 */
public class ProjectMembershipFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ProjectMembershipFields() {
        this("SfMain.ProjectMembership");
    }

    public ProjectMembershipFields(String prefix) {
        super(prefix);
    }

    public UserFields member() {
        return new UserFields(member("member"));
    }

    public ProjectFields project() {
        return new ProjectFields(member("project"));
    }
}
