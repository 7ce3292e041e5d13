package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;

/**
 * An exception thrown if one of several possible problems occurs:
 * <ul>
 * <li>No type handler can be found for a given object type.
 * <li>A service method was called with a value of an inappropriate type
 * <li>A service method was called with bad data.
 * <li>An error occurred when trying to convert an Object or Key to a string representation
 * <li>An error occurred when trying to convert a string representation of an Object or Key
 *     to an instance.
 * </ul>
 * @invariants none
 */
public class InvalidConversionException extends SfSystemException {
    
    /**
     * Generate a default exception with a known string message.
     */
    public InvalidConversionException() {
        // CODE_ERROR_GENERAL is a compile-time constant, so using it above its declaration is
        // allowed. No cause is attached.
        super(CODE_ERROR_GENERAL, null);
    }
    
    /**
     * Generate a conversion exception with a known error code.
     * @param errorId The error code to include in the resulting exception string.
     * @dbc.precondition Error code is a known code.
     */
    public InvalidConversionException(String errorId, Object value) {
        // Only errorId is passed to the superclass, so the message is built from the code alone.
        super(errorId);
    }
    
    public InvalidConversionException(String errorId, Object value, Exception exception) {
        // Same as the two-argument form, but exception is kept as the cause.
        super(errorId, exception);
    }
    
    /* Well-known exception strings */
    public static final String CODE_ERROR_GENERAL = "Type Conversion Error: ";
    /**
     * Each code ends in ": " so that detail text can follow it directly.
     */
    public static final String CODE_INVALID_TYPE = "Invalid SfType: ";
    public static final String CODE_INVALID_TO_STRING = "Error converting from object to string: ";
    public static final String CODE_INVALID_FROM_STRING = "Error converting from a string to object: ";
    private static final long serialVersionUID = 7456642989752862262L;

} // InvalidConversionException
