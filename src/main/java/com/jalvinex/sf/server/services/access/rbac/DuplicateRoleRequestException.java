/*
 * Exception for a role request that already exists for a given role, user and project; the message
 * carries the role's GUID, the username and the project's string form, and a cause can be chained.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;

public class DuplicateRoleRequestException extends SfApplicationException {

    public DuplicateRoleRequestException(RoleKey roleId, String username, ProjectPath scopeProject, Exception ex) {
        // scopeProject is added through string concatenation, so a null project prints as "null",
        // whereas a null roleId fails on getGuid.
        super("The request for the role " + roleId.getGuid() + " by user " + username + " in the project " + scopeProject + " already exists",ex);
    }

    public DuplicateRoleRequestException(RoleKey roleId, String username, ProjectPath scopeProject) {
        super("The request for the role " + roleId.getGuid() + " by user " + username + " in the project " + scopeProject + " already exists");
    }

    public DuplicateRoleRequestException() {
        super("The request the role already exists");
    }

}
