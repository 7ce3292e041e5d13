/*
 * Login failure for a user whose status is disabled, with the login appended to a fixed prefix.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.common.exceptions.UserLoginException;

/**
 * UserDisabledLoginException
 */
public class UserDisabledLoginException extends UserLoginException {


	private static final long serialVersionUID = 1831289119808624725L;

    public static final String CODE_DISABLED_USER = "Status is disabled for user: ";

    public UserDisabledLoginException(char[] login) {
    	// The login arrives as a char array and String.valueOf(char[]) turns it into text, so a
    	// null array throws NullPointerException instead of printing "null".
    	super(CODE_DISABLED_USER + String.valueOf(login));

    }

    public UserDisabledLoginException(char[] login, Exception wrapped) {
    	super(CODE_DISABLED_USER + String.valueOf(login), wrapped);
    }
}
