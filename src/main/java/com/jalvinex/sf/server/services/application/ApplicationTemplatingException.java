/*
 * Application exception for a failure while templating an application, always carrying one fixed
 * message text.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Exception thrown when an error occurs in creating new application templates.
 *
 */
public class ApplicationTemplatingException extends SfApplicationException {
    private static final long serialVersionUID = 476384024938013933L;

    public static final String CODE_APPLICATION_TEMPLATING_ERROR = "There was a problem templating the application.";

    /**
     * Wraps the underlying exception as cause, keeping the fixed message.
     */
    public ApplicationTemplatingException(Exception e) {
        super(CODE_APPLICATION_TEMPLATING_ERROR, e);
    }
    
 /**
  * Builds the message by appending the given text directly to the fixed message; no cause is
  * recorded.
  */
 public ApplicationTemplatingException(String string) {
	super(CODE_APPLICATION_TEMPLATING_ERROR + string);
}
}
