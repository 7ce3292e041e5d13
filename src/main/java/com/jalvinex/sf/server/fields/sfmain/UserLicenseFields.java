/*
 * Both accessors return plain strings from the inherited member method. The class refers to a user
 * only through the surrogate id, holding no reference that leads into UserFields.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.UserLicense for query paths.
 */
public class UserLicenseFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public UserLicenseFields() {
        this("SfMain.UserLicense");
    }

    public UserLicenseFields(String prefix) {
        super(prefix);
    }

    public String userSurrogateId() {
        return member("userSurrogateId");
    }

    public String licenseType() {
        return member("licenseType");
    }
}
