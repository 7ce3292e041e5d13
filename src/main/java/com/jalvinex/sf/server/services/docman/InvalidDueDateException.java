package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes a document review with a due date before the current date.
 *
 */
public class InvalidDueDateException extends SfApplicationException {
    private static final long serialVersionUID = 7134508131235476313L;
    public static final String CODE_GENERAL = "The due date cannot be a date in the past";

    public InvalidDueDateException() {
        // A due date must not be before the current date; the message is always CODE_GENERAL.
        super(CODE_GENERAL);
    }
}
