package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfApplicationException;

/** This exception is thrown when an admin tries to remove the only project admin for a project. */
public class RemoveOnlyProjectAdminException extends SfApplicationException
{
    private static final long serialVersionUID = 5608273657118990810L;
    private static final String REMOVE_ONLY_PROJECT_ADMIN = "Cannot remove the only project admin.";

    public RemoveOnlyProjectAdminException()
    {
        // The message is fixed and names no project or user. The second argument is null.
        super(REMOVE_ONLY_PROJECT_ADMIN, null);
    }
}
