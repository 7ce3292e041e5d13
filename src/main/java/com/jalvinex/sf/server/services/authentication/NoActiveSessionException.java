/*
 * System-level error that takes no arguments and always carries one fixed public message saying
 * that no session is currently active.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfSystemException;

public class NoActiveSessionException extends SfSystemException {


	private static final long serialVersionUID = -4391754222506217846L;

    public static final String NO_SESSION = "No session is currently active.";

    public NoActiveSessionException() {
    	super(NO_SESSION);

    }

}
