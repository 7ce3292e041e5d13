/*
 * Reports a failed login by prefixing the given argument with 'Failed to log in as user: '. The
 * site-mode subclass passes its own text here in place of a username.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class UserLoginException extends SfApplicationException {

	private static final long serialVersionUID = 7393808039683352710L;

	public UserLoginException(String username) {
		super("Failed to log in as user: " + username);
	}
	
	public UserLoginException(String username, Exception e) {
		super("Failed to log in as user: " + username, e);
	}
}
