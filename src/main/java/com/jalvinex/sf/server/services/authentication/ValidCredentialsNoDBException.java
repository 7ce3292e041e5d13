/*
 * Application error for credentials that are valid but belong to a login with no sf database user.
 * The login is appended to the message, and an optional wrapped exception is passed to the base
 * class.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfApplicationException;

/**
 * ValidCredentialsNoDBException
 */
public class ValidCredentialsNoDBException extends SfApplicationException {


	private static final long serialVersionUID = 2288704355360229176L;

    public ValidCredentialsNoDBException(String login) {
    	super("Valid user credentials for no sf database user: " + login);

    }

    public ValidCredentialsNoDBException(String login, Exception wrapped) {
    	super("Valid user credentials for no sf database user: " + login, wrapped);
    }
}
