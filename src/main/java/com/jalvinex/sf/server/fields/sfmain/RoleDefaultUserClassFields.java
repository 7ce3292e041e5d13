/*
 * The default user class id comes back as a plain member string. The role and project accessors
 * each become the prefix of a new RoleFields or ProjectFields, so paths can continue into those
 * types.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.RoleDefaultUserClass for query paths.
 */
public class RoleDefaultUserClassFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public RoleDefaultUserClassFields() {
        this("SfMain.RoleDefaultUserClass");
    }

    public RoleDefaultUserClassFields(String prefix) {
        super(prefix);
    }

    public String defaultUserClassId() {
        return member("defaultUserClassId");
    }

    public RoleFields role() {
        return new RoleFields(member("role"));
    }

    public ProjectFields project() {
        return new ProjectFields(member("project"));
    }
}
