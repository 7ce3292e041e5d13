/*
 * Login failure that carries the user's password expiry mode in its message. For example, mode
 * "forced" gives "The user's expiry mode is: forced", and a wrapped exception can also be passed
 * along.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.common.exceptions.UserLoginException;

/**
 * UserPasswordExpiredException
 */
public class UserPasswordExpiredException extends UserLoginException {


	private static final long serialVersionUID = -796915228871106037L;

    public UserPasswordExpiredException(String expiryMode) {
    	super("The user's expiry mode is: " + expiryMode);

    }

    public UserPasswordExpiredException(String expiryMode, Exception wrapped) {
    	super("The user's expiry mode is: " + expiryMode, wrapped);
    }
}
