/*
 * Three accessors return plain member strings naming the object type and the operation. The role
 * accessor wraps its member string in a RoleFields, the reverse step of RoleFields.roleOperations.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.RoleOperation for query paths.
 */
public class RoleOperationFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public RoleOperationFields() {
        this("SfMain.RoleOperation");
    }

    public RoleOperationFields(String prefix) {
        super(prefix);
    }

    public String objectTypeId() {
        return member("objectTypeId");
    }

    public String operationName() {
        return member("operationName");
    }

    public String operationCategory() {
        return member("operationCategory");
    }

    public RoleFields role() {
        return new RoleFields(member("role"));
    }
}
