/*
 * Application error for a rejected token; the token is appended to a fixed prefix, so a null token
 * shows as "null".
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidTokenException extends SfApplicationException {

	private static final long serialVersionUID = -7967049209801107525L;

    public static final String CODE_INVALID_TOKEN = "The provided token is invalid: ";
	
	public InvalidTokenException(String token){
		super(CODE_INVALID_TOKEN + token);
	}
}
