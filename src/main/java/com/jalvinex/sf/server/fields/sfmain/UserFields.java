/*
 * All ten accessors return plain member strings from the inherited member method, so a UserFields
 * holds no further references to follow. Other classes such as ItemFields, RoleUserFields and
 * TaskFields hand it a prefix when a path reaches a user through a reference.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.User for query paths.
 */
public class UserFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public UserFields() {
        this("SfMain.User");
    }

    public UserFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String username() {
        return member("username");
    }

    public String email() {
        return member("email");
    }

    public String fullName() {
        return member("fullName");
    }

    public String detail() {
        return member("detail");
    }

    public String status() {
        return member("status");
    }

    public String isSuperUser() {
        return member("isSuperUser");
    }

    public String isRestrictedUser() {
        return member("isRestrictedUser");
    }

    public String lastLogin() {
        return member("lastLogin");
    }

    public String licenseType() {
        return member("licenseType");
    }
}
