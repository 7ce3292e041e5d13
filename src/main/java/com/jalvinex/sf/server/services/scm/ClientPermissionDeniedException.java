/*
 * Checked exception that carries a message and, through its second constructor, an underlying
 * cause.
 */
package com.jalvinex.sf.server.services.scm;

public class ClientPermissionDeniedException extends Exception {
    public ClientPermissionDeniedException(String message) {
        super(message);
    }

    public ClientPermissionDeniedException(String message, Throwable t) {
        super(message, t);
    }
}
