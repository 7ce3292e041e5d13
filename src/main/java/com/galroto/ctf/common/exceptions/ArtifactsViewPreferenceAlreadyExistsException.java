package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/**
 * An exception to denote that a duplicate artifact preference is being added
 * 
 * 
 */
public class ArtifactsViewPreferenceAlreadyExistsException extends
        SfApplicationException {

    
    private static final long serialVersionUID = 8474278102524056088L;
    private static final String PREFERENCE_ALREADY_EXISTS = 
        "Attempt to create duplicate preference: ";

    /**
     * The name is appended after the colon and space, so a null name shows as "null".
     */
    public ArtifactsViewPreferenceAlreadyExistsException(String preferenceName) {
        super(PREFERENCE_ALREADY_EXISTS + preferenceName);

    }

}
