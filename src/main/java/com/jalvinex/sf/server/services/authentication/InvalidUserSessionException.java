/*
 * System-level error for an invalid user session. It is built either from a session key, whose
 * GUID or "null" is appended to the message, or with a fixed generic message.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.types.SessionKey;

public class InvalidUserSessionException extends SfSystemException {


	private static final long serialVersionUID = 634181916656744626L;

    public InvalidUserSessionException(SessionKey key) {
    	super("Invalid session key: " + (key == null ? "null" : key.getGuid()));

    }

    public InvalidUserSessionException() {
		super("Invalid user session.");
	}

}
