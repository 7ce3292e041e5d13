/*
 * Both accessors return plain member strings. Like UserLicenseFields, it refers to a user only
 * through the surrogate id and offers no nested UserFields.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.UserLogin for query paths.
 */
public class UserLoginFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public UserLoginFields() {
        this("SfMain.UserLogin");
    }

    public UserLoginFields(String prefix) {
        super(prefix);
    }

    public String userSurrogateId() {
        return member("userSurrogateId");
    }

    public String lastLogin() {
        return member("lastLogin");
    }
}
