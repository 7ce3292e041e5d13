/*
 * Each of the three accessors, for role, group and project, returns a new Fields object whose
 * prefix is the member string for that name. This links a role-group entry to the role, group and
 * project it joins.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.RoleGroup for query paths.
 */
public class RoleGroupFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public RoleGroupFields() {
        this("SfMain.RoleGroup");
    }

    public RoleGroupFields(String prefix) {
        super(prefix);
    }

    public RoleFields role() {
        return new RoleFields(member("role"));
    }

    public GroupFields group() {
        return new GroupFields(member("group"));
    }

    public ProjectFields project() {
        return new ProjectFields(member("project"));
    }
}
