/*
 * Reports an invalid username. The one- and two-argument forms prefix the name with 'Invalid
 * username: ', and the exception form also passes a caught exception on.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidUsernameException extends SfApplicationException {

	private static final long serialVersionUID = -6588667825163870883L;
	private static final String CODE_INVALID_USERNAME = "Invalid username: ";

	/**
	 * Passes the username text as is, without the prefix, so the caller supplies the whole text.
	 */
	public InvalidUsernameException(String username, boolean supressDefaultMessage){
	    super(username);
    }

    public InvalidUsernameException(String username) {
		super(CODE_INVALID_USERNAME + username);
	}
	
	public InvalidUsernameException(String username, Exception e) {
		super(CODE_INVALID_USERNAME + username, e);
	}

	
	

}
