package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Exception to be thrown when a resource name violates length requirements.
 * <p/>
 */
public class InvalidNameLengthException extends SfApplicationException {
    private static final long serialVersionUID = 240639385146545484L;
    protected static final String INVALID_LENGTH = "Name is too long, maximum length: %d%n%s";

    /**
     * This is the valid length of name
     */
    private final int validLength;

    /**
     * @return name's valid length
     */
    public int getValidLength() {
        return validLength;
    }

    /**
     * Constructor.
     *
     * @param name     Name of the resource
     * @param validLength length of the valid name
     */
    public InvalidNameLengthException(String name, int validLength) {
        super(String.format(INVALID_LENGTH, validLength, name));
        this.validLength = validLength;
    }
}
