/*
 * Application exception for an invalid name; its message is a fixed prefix followed by the
 * caller's explanation.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidNameException extends SfApplicationException {

    private static final long serialVersionUID = 5693179001273050637L;

    /**
     * Declared protected so that subclasses can build messages with the same prefix.
     */
    protected static final String INVALID_NAME = "Name is invalid: ";

    public InvalidNameException(final String explanation) {
        super(INVALID_NAME + explanation);
    }

}
