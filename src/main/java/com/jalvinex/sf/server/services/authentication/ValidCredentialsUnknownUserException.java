/*
 * Application error for credentials that are valid but belong to a user the system does not know.
 * The login is appended to the message, and an optional wrapped exception is passed to the base
 * class.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfApplicationException;

/**
 * ValidCredentialsUnknownUserException
 *
 */
public class ValidCredentialsUnknownUserException extends SfApplicationException {


	private static final long serialVersionUID = 1163853831396661006L;

    public ValidCredentialsUnknownUserException(String login) {
    	super("Valid user credentials for unknown user: " + login);

    }

    public ValidCredentialsUnknownUserException(String login, Exception wrapped) {
    	super("Valid user credentials for unknown user: " + login, wrapped);
    }
}
