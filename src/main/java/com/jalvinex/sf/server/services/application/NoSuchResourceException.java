package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

/**
 * Thrown when a caller requests a named resource that doesn't exist.
 *
 */
public class NoSuchResourceException extends SfSystemException {
    private static final long serialVersionUID = 8036775598050412556L;

    public static final String CODE_NO_SUCH_RESOURCE = "No such resource: ";

    /**
     * The message is the prefix plus the requested name, e.g. "No such resource: foo".
     */
    public NoSuchResourceException(String resourceName) {
        super(CODE_NO_SUCH_RESOURCE + resourceName);
    }
}
