/*
 * Links a role assignment to its role, user and project: each accessor returns a new RoleFields,
 * UserFields or ProjectFields built on the member string for that name.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.RoleUser for query paths.
 */
public class RoleUserFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public RoleUserFields() {
        this("SfMain.RoleUser");
    }

    public RoleUserFields(String prefix) {
        super(prefix);
    }

    public RoleFields role() {
        return new RoleFields(member("role"));
    }

    public UserFields user() {
        return new UserFields(member("user"));
    }

    public ProjectFields project() {
        return new ProjectFields(member("project"));
    }
}
