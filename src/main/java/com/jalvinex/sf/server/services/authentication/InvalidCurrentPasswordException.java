/*
 * Application error with one fixed message saying the entered password was not valid; the
 * constructor takes no details, so every instance has the same message.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidCurrentPasswordException extends SfApplicationException {


	private static final long serialVersionUID = -7869237077325772170L;

    public static final String CODE_INVALID_PASSWORD = "The password entered was not valid";

    public InvalidCurrentPasswordException() {
    	super(CODE_INVALID_PASSWORD);

    }

}
