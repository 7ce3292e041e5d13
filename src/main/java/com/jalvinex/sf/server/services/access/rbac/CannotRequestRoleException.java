/*
 * Exception for a user who may not request a role; when given, the message names the user and the
 * role's GUID, a cause can be chained, and the no-argument form gives a generic message.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.RoleKey;

public class CannotRequestRoleException extends SfApplicationException {

    public CannotRequestRoleException(RoleKey roleId, String username, Exception ex) {
        // roleId must be non-null because getGuid is called on it; a null username simply prints
        // as "null".
        super("The user " + username + " cannot request the role " + roleId.getGuid(),ex);
    }

    public CannotRequestRoleException(RoleKey roleId, String username) {
        super("The user " + username + " cannot request the role " + roleId.getGuid());
    }

    public CannotRequestRoleException() {
        super("The user cannot request the role");
    }

}
