/*
 * Application error for rejected server credentials; its only constructor takes no arguments and
 * always uses the same private fixed message.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfApplicationException;

public class ServerLoginException extends SfApplicationException {


	private static final long serialVersionUID = 8486224277324358299L;
	private static final String CODE_INVALID_CREDENTIALS = "The provided server credentials are not valid.";

    public ServerLoginException() {
    	super(CODE_INVALID_CREDENTIALS);

    }

}
