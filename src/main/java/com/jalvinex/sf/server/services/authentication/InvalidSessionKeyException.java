/*
 * Application error for a session key that is not valid. Its message appends either the key's GUID
 * or a raw GUID string to a fixed prefix.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.SessionKey;

public class InvalidSessionKeyException extends SfApplicationException {


	private static final long serialVersionUID = 2944155022296440585L;
	private static final String CODE_INVALID_KEY = "The specified session key is not valid: ";

    /**
     * A null key is written as "null" rather than calling getGuid() on it; the String forms apply
     * the same guard to a null guid.
     */
    public InvalidSessionKeyException(SessionKey key) {
    	super(CODE_INVALID_KEY + (key == null ? "null" : key.getGuid()));

    }

    public InvalidSessionKeyException(String guid) {
    	super(CODE_INVALID_KEY + (guid == null ? "null" : guid));

    }

    /**
     * The two-argument forms also pass the underlying exception on to the base constructor.
     */
    public InvalidSessionKeyException(String guid, Exception e) {
    	super(CODE_INVALID_KEY + (guid == null ? "null" : guid), e);

    }

    public InvalidSessionKeyException(SessionKey key, Exception e) {
    	super(CODE_INVALID_KEY + (key == null ? "null" : key.getGuid()), e);

    }

}
