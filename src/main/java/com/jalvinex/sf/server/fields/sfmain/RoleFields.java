/*
 * Eight accessors return plain member strings for a role. The createdInProject accessor leads into
 * ProjectFields and roleOperations into RoleOperationFields, each built on its member string as
 * prefix.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.Role for query paths.
 */
public class RoleFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public RoleFields() {
        this("SfMain.Role");
    }

    public RoleFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String title() {
        return member("title");
    }

    public String description() {
        return member("description");
    }

    public String status() {
        return member("status");
    }

    public String deleted() {
        return member("deleted");
    }

    public String blockRecurse() {
        return member("blockRecurse");
    }

    public String type() {
        return member("type");
    }

    public String requestable() {
        return member("requestable");
    }

    public ProjectFields createdInProject() {
        return new ProjectFields(member("createdInProject"));
    }

    /**
     * RoleOperationFields.role leads back to a RoleFields, so the two classes can be chained in a
     * loop; each call builds a new object from the current member string.
     */
    public RoleOperationFields roleOperations() {
        return new RoleOperationFields(member("roleOperations"));
    }
}
