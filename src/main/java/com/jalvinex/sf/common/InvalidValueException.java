/*
 * System exception for an invalid value. The message is "Invalid Value: " plus the caller's
 * explanation, with an optional cause.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfSystemException;

public class InvalidValueException extends SfSystemException {

    private static final long serialVersionUID = 2650357354746946382L;
    public static final String INVALID_VALUE = "Invalid Value: ";

    public InvalidValueException(final String explanation) {
        super(INVALID_VALUE + explanation);
    }

    public InvalidValueException(final String explanation, final Exception e) {
        super(INVALID_VALUE + explanation, e);
    }

}
