/*
 * Exception raised when a role lookup finds nothing; the id-based forms put the role's GUID in
 * parentheses, and the no-argument form covers searches by criteria.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.RoleKey;

public class RoleNotFoundException extends SfApplicationException {

    public RoleNotFoundException(RoleKey roleId, Exception ex) {
        // roleId must be non-null, since its GUID is read while building the message.
        super("No roles were found with id (" + roleId.getGuid() + ")",ex);
    }

    public RoleNotFoundException(RoleKey roleId) {
        super("No roles were found with id (" + roleId.getGuid() + ")");
    }

    public RoleNotFoundException() {
        super("No roles were found matching the criteria");
    }

}
