package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.application.ApplicationTemplatingException;

/**
 * Thrown when an attempt to install an application whose prefix 
 * is already taken
 * 
 * 
 */
public class IntegratedAppPrefixAlreadyExistsException
    extends ApplicationTemplatingException {

    private static final long serialVersionUID = 2462414411246757626L;
    private final String  mErrorMessage;

    public IntegratedAppPrefixAlreadyExistsException(String prefix) {
        super(prefix);
        mErrorMessage = prefix;
    }


    /**
     * Returns only the raw prefix passed in, ignoring any text the superclass may build from it.
     */
    @Override
    public String getMessage() {
        return mErrorMessage;
    }
}
