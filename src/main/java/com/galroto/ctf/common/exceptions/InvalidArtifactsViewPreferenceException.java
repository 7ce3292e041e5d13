package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Exception for invalid artifacts preference
 * 
 *
 */
public class InvalidArtifactsViewPreferenceException extends
        SfApplicationException {

    
    private static final long serialVersionUID = -5482691261308260275L;
    public static final String INVALID_PREFERENCE = "Attempt to create invalid Artifacts view preference: ";
    /**
     * Only the message states the 50-character limit; this class does not check it.
     */
    public static final String INVALID_PREFERENCE_NAME_LENGTH =
        "Artifacts view preference name should not be more than 50 characters";
    /**
     * Ends with a colon and space, so callers can append the offending name before passing it in.
     */
    public static final String EMPTY_PREFERENCE_NAME = "Attempt to create artifacts view preference with empty name: ";

    /**
     * Create an exception with a default error message
     *
     */
    public InvalidArtifactsViewPreferenceException() {
        super(INVALID_PREFERENCE);
    }
    /**
     * Create an exception with given error message
     *
     */
    public InvalidArtifactsViewPreferenceException(String code) {
        super(code);
    }
    
    
}
