/*
 * Application exception built from a message alone, with no cause; the message is passed unchanged
 * to SfApplicationException.
 */
package com.jalvinex.sf.server.apps.scm;

import com.galroto.ctf.base.SfApplicationException;

public class IllegalCommandExecutionChangeException extends SfApplicationException {
    private static final long serialVersionUID = -6256662305850887572L;

    public IllegalCommandExecutionChangeException(String message) {
        super(message);
    }
}
