/*
 * Reports an attempt to remove the system's last super user by appending the given username to a
 * fixed prefix. The second form also passes a caught exception to the parent constructor.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class LastSuperUserException extends SfApplicationException {

	private static final long serialVersionUID = -2743043082224616504L;
	private static final String CODE_LAST_SUPER_USER = "User attempted to remove the last super user for the system: ";

	public LastSuperUserException(String username) {
		super(CODE_LAST_SUPER_USER + username);
	}
	
	public LastSuperUserException(String username, Exception e) {
		super(CODE_LAST_SUPER_USER + username, e);
	}

}
