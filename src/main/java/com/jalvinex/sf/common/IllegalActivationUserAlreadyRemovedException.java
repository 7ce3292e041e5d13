/*
 * Application exception for an attempt to activate a user who has already been removed.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class IllegalActivationUserAlreadyRemovedException extends SfApplicationException {

    private static final long serialVersionUID = -2180162368437395316L;

    public IllegalActivationUserAlreadyRemovedException() {
        super("Can not activate a user that has already been removed");
    }

    /**
     * Copies only the given exception's message into this one.
     */
    public IllegalActivationUserAlreadyRemovedException(Exception e) {
        super(e.getMessage());
    }

}
