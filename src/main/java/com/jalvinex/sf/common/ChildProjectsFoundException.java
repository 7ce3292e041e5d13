/*
 * Application exception raised when a project or project group still has children.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class ChildProjectsFoundException extends SfApplicationException {

    private static final long serialVersionUID = 4966136141029618224L;
    private static final String ERROR_MESSAGE = "Child projects found for this project.";

    public ChildProjectsFoundException(final String errorMessage, final Exception ex) {
        super(ERROR_MESSAGE + errorMessage, ex);
    }

    /**
     * The flag picks one of two complete fixed messages, the project-group wording for true and
     * the project wording for false; no caller text is added.
     */
    public ChildProjectsFoundException(boolean isProjectGroup) {
        super( isProjectGroup ? "Member projects found for this project group. Cannot delete this project group." : "Child projects found for this project. Cannot delete this project.");
    }
}
