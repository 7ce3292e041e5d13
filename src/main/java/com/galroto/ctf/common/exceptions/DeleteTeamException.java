/*
 * Signals a failed team deletion; the no-argument constructor uses DELETE_TEAM_FILED, and the
 * String constructor passes the given text unchanged.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class DeleteTeamException extends SfApplicationException {
    private static final long serialVersionUID = -1093454652194911905L;

    public static final String DELETE_TEAM_FILED = "Unable to perform delete team operation.";
    
    /**
     * Not used by either constructor; callers pass it to the String form.
     */
    public static final String TEAM_HAS_CHILD = "You can not perform delete operation due to team has child.";

    public DeleteTeamException() {
        super(DELETE_TEAM_FILED);
    }

    public DeleteTeamException(String code) {
        super(code);
    }
}
