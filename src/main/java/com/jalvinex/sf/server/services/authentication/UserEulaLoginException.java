/*
 * Login failure for a user who has not accepted the EULA. The message appends the login to a fixed
 * prefix, and the second constructor also passes a wrapped exception to the base class.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.common.exceptions.UserLoginException;

/**
 * UserEulaLoginException
 *
 */
public class UserEulaLoginException extends UserLoginException {


	private static final long serialVersionUID = -4856358325523673186L;

    public static final String CODE_PENDING_EULA_USER = "User has not accepted EULA: ";

    public UserEulaLoginException(String login) {
    	super(CODE_PENDING_EULA_USER + login);

    }

    public UserEulaLoginException(String login, Exception wrapped) {
    	super(CODE_PENDING_EULA_USER + login, wrapped);
    }
}
