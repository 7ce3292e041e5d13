package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Raised when a non-super-admin user tries to change the project access when
 * PROJECT_ACCESS_EDITABLE is configured as false
 */
public class CannotEditProjectAccessException extends SfApplicationException {

    private static final long serialVersionUID = -2088944384241881843L;

    /**
     * Despite its name, this is the full message text used by the no-argument constructor.
     */
    public static final String CODE_GENERAL = "The project access cannot be changed by a non-super-user, when " +
            "PROJECT_ACCESS_EDITABLE is false";

    public CannotEditProjectAccessException() {
        super(CODE_GENERAL);
    }

    public CannotEditProjectAccessException(String reason) {
        super(reason);
    }
}
