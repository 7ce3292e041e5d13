/*
 * Login failure for a user whose status is pending. The message appends the login to a fixed
 * prefix, and the second constructor also passes a wrapped exception to the base class.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.common.exceptions.UserLoginException;

/**
 * UserPendingLoginException
 *
 */
public class UserPendingLoginException extends UserLoginException {


	private static final long serialVersionUID = -8655074966306242704L;

    public static final String CODE_PENDING_USER = "Status is pending for user: ";

    public UserPendingLoginException(String login) {
    	super(CODE_PENDING_USER + login);

    }

    public UserPendingLoginException(String login, Exception wrapped) {
    	super(CODE_PENDING_USER + login, wrapped);
    }
}
