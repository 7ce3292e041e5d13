/*
 * Reports a rejected tag, with one public text constant for each validation rule. Callers pass a
 * constant to the one-argument constructor, and the no-argument form falls back to the generic
 * invalid-tag prefix.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidTagException extends SfApplicationException {
    private static final long serialVersionUID = 1L;

    public static final String INVALID_TAG_FIELD = "Attempt to create invalid tag: ";

    public static final String INVALID_NAME_FIELD_LENGTH = "Tag name should not be more than 36 characters";

    public static final String EMPTY_TAG_NAME = "Attempt to create empty tag name: ";
    
    public static final String INVALID_TAG_NAME = "Tag name may contain only alphanumeric characters, ., -, _, : ";

    public static final String INVALID_DESC_FIELD_LENGTH = "Tag description should not be more than 1024 characters";
    
    public static final String TAG_LIMIT_EXCEEDED = "Maximum number of tags associated should not be more than ";
    
    public InvalidTagException() {
	super(INVALID_TAG_FIELD);
    }
    
    public InvalidTagException(String code) {
	super(code);
    }
    /**
     * Appends the number straight after the text, so TAG_LIMIT_EXCEEDED with 10 yields '...should
     * not be more than 10'. Any separating space must come from the text itself.
     */
    public InvalidTagException(String code, int limit) {
	super(code+limit);
    }
}
