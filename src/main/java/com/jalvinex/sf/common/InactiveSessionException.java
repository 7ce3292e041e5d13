package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfSystemException;

/**
 * This exception is in order to signal that currently there is no active
 * session.
 */
public class InactiveSessionException extends SfSystemException {

    private static final long serialVersionUID = 2807966795428876574L;
    /**
     * The no-argument constructor always uses exactly this text, so callers may compare against
     * it.
     */
    public static final String NO_SESSION_IS_ACTIVE_MSG = "An error has occurred. No session is currently active.";

    public InactiveSessionException() {
        super(NO_SESSION_IS_ACTIVE_MSG);
    }

}
