package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;

/**
 * Thrown when a parent field is not valid.
 */
public class InvalidParentFieldException extends SfApplicationException {
    public InvalidParentFieldException(final String message) {
        // The message is passed through unchanged.
        super(message);
    }
}
