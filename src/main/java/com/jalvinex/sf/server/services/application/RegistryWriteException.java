/*
 * Builds each message from a fixed deployment-write prefix plus caller detail, optionally keeping
 * a cause.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

/**
 * Thrown when there's an error writing to the registry during deployment.
 *
 */
public class RegistryWriteException extends SfSystemException {
    private static final long serialVersionUID = 2120275699617887052L;
    
    public static final String CODE_REGISTRY_WRITE_ERROR = "Error writing to registry during deployment: ";

    public RegistryWriteException(String detail) {
        super(CODE_REGISTRY_WRITE_ERROR + detail);
    }

    /**
     * Same message as the single-argument form, also recording the underlying exception as cause.
     */
    public RegistryWriteException(String detail, Exception cause) {
        super(CODE_REGISTRY_WRITE_ERROR + detail, cause);
    }
}
