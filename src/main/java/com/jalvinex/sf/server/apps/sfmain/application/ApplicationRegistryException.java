/*
 * Signals a failure of the application registry service by putting a fixed phrase in front of the
 * given location text. For example, pArg "load" gives "Application registry service failed at
 * load", and the cause is kept.
 */
package com.jalvinex.sf.server.apps.sfmain.application;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when the application registry service fails.
 */
public class ApplicationRegistryException extends SfApplicationException {
    private static final long serialVersionUID = -362333353407937732L;
    private static final String APPLICATION_REGISTRY_EXCEPTION = "Application registry service failed at ";

    public ApplicationRegistryException(String pArg, Exception pCause) {
        super(APPLICATION_REGISTRY_EXCEPTION + pArg, pCause);
    }
}
