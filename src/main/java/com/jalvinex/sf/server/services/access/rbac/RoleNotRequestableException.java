/*
 * Exception for a role that cannot be requested; its forms either name the role's GUID, give a
 * generic message, or take a caller-supplied message.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.RoleKey;

public class RoleNotRequestableException extends SfApplicationException {

    public RoleNotRequestableException(RoleKey roleId, Exception ex) {
        super("The role " + roleId.getGuid() + " is not requestable",ex);
    }

    public RoleNotRequestableException(RoleKey roleId) {
        super("The role " + roleId.getGuid() + " is not requestable");
    }

    public RoleNotRequestableException() {
        super("The role is not a requestable role");
    }


    /**
     * Unlike the other forms, this one uses the caller's text verbatim as the whole message, with
     * no role GUID added.
     */
    public RoleNotRequestableException(String cause) {
        super(cause);
    }

}
