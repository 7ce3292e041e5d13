/*
 * Application exception raised when a project is given itself as parent; the message is the fixed
 * text with the project title appended directly after it.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class SelfParentException extends SfApplicationException {

	private static final long serialVersionUID = 2022603152688097207L;

	private static final String ERROR_MESSAGE = "A project cannot be its own parent.";

    public SelfParentException(String projectTitle) {
        super(ERROR_MESSAGE + projectTitle);  
    }

    public SelfParentException(String projectTitle, Exception e) {
        super(ERROR_MESSAGE + projectTitle, e);
    }
}
