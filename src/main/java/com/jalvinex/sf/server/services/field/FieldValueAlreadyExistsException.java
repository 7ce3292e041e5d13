package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;

/**
 * This exception is for use when an attempt is made to create a duplicate field value.
 */
public class FieldValueAlreadyExistsException extends SfApplicationException {

    /**
     * Constructor for the FieldValueAlreadyExistsException.
     *
     * @param fieldName the field name that the duplicate value was intended for.
     * @param fieldValue the duplicate field value
     */
    public FieldValueAlreadyExistsException(final String fieldName,
                                            final String fieldValue) {
        // Both arguments are only concatenated, so a null prints as "null" rather than failing.
        super("Attempt to create duplicate field value (" + fieldValue +
                        ") for field (" + fieldName + ").");
    }
}
