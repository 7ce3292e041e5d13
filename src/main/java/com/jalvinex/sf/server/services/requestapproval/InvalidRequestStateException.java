/*
 * Subclasses the exception of the other package and passes the id straight to its constructor,
 * adding no state of its own.
 */
package com.jalvinex.sf.server.services.requestapproval;

/**
 * {@link com.galroto.ctf.common.exceptions.InvalidRequestStateException} under its older package name.
 */
public class InvalidRequestStateException extends com.galroto.ctf.common.exceptions.InvalidRequestStateException {
    private static final long serialVersionUID = 1L;

    public InvalidRequestStateException(String id) {
        super(id);
    }
}
