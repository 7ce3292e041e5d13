/*
 * Builds the query paths of SfMain.Group members by appending each member name to the prefix.
 * Every method returns a plain path.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.Group for query paths.
 */
public class GroupFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public GroupFields() {
        this("SfMain.Group");
    }

    /**
     * Takes a longer prefix when a group is reached from another bean, as in
     * GroupMembershipFields.group().
     */
    public GroupFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String fullName() {
        return member("fullName");
    }

    public String description() {
        return member("description");
    }

    public String version() {
        return member("version");
    }

    public String deleted() {
        return member("deleted");
    }
}
