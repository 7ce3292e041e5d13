/*
 * Reports a username that already exists. Both constructors append the given name to a fixed
 * prefix, and the second also hands a caught exception to the parent constructor.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class NameAlreadyExistsException extends SfApplicationException {

	private static final long serialVersionUID = 6907364767315848754L;
	public static final String CODE_DUPLICATE_USERNAME = "Username already exists: ";


	public NameAlreadyExistsException(String username) {
		super(CODE_DUPLICATE_USERNAME + username);
	}
	
	public NameAlreadyExistsException(String username, Exception e) {
		super(CODE_DUPLICATE_USERNAME + username, e);
	}
}
