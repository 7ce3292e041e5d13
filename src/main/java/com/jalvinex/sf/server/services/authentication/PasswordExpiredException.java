/*
 * Login failure whose message puts the login first and a fixed suffix after it, e.g. "admin has
 * not changed the default password". The suffix starts with a space for that reason, and the
 * second constructor also passes a wrapped exception to the base class.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.common.exceptions.UserLoginException;

/**
 * PasswordExpiredException
 */
public class PasswordExpiredException extends UserLoginException {


	private static final long serialVersionUID = -2017331781659463704L;

    public static final String CODE_PENDING_PASSWORD_CHANGE_ADMN = " has not changed the default password";

    public PasswordExpiredException(String login) {
    	super(login + CODE_PENDING_PASSWORD_CHANGE_ADMN);

    }

    public PasswordExpiredException(String login, Exception wrapped) {
    	super(login + CODE_PENDING_PASSWORD_CHANGE_ADMN, wrapped);
    }
}
