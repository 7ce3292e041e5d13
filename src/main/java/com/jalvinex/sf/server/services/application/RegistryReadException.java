/*
 * Carries a message built from a fixed bootstrap-read prefix plus caller detail, with or without a
 * cause.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

/**
 * Thrown when there's an error reading from the registry during bootstrap.
 *
 */
public class RegistryReadException extends SfSystemException {
    private static final long serialVersionUID = 7227650774113196356L;
    
    public static final String REGISTRY_READ_ERROR = "Error reading from registry during bootstrap: ";

    public RegistryReadException(String detail) {
        super(REGISTRY_READ_ERROR + detail);
    }

    /**
     * Same message, also recording the exception that caused the read to fail.
     */
    public RegistryReadException(String detail, Exception cause) {
        super(REGISTRY_READ_ERROR + detail, cause);
    }
}
