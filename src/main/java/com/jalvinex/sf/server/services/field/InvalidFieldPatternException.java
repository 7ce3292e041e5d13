package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;

/**
 * Thrown when an invalid field pattern is entered.
 */
public class InvalidFieldPatternException extends SfApplicationException {

    /**
     * The message is passed through unchanged.
     */
    public InvalidFieldPatternException(final String message) {
        super(message);
    }

}
