package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;

/**
 * Indicates that the value for the indicated field was too long.
 */
public class FieldValueLengthException extends SfApplicationException {

    /** The field name of the field that contained the bad data. */
    private String mFieldName;

    /** Retrieves the field name that contains the bad data that caused this exception to be thrown. */
    public String getFieldName() {
        return mFieldName;
    }

    /**
     * Constructor for this field value length exception.
     *
     * @param fieldName the field name that contained the bad data.
     * @param maxLength The maximum allowable length for values of this field.
     */
    public FieldValueLengthException(final String fieldName,
                                     final int maxLength) {

        // maxLength is the limit, not the actual length. For example, ("title", 255) reads
        // "exceeds 255 characters". The offending value is not kept.
        super("The value for field: " + fieldName + " exceeds "
                                    + maxLength + " characters.");

        // Only the field name is kept for callers to read back.
        mFieldName = fieldName;
    }

}
