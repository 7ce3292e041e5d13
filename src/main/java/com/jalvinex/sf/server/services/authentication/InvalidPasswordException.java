/*
 * Adds no behaviour to its parent, so any handler for the parent type also catches this one.
 */
package com.jalvinex.sf.server.services.authentication;

/**
 * {@link com.galroto.ctf.common.exceptions.InvalidPasswordException} under its older package name.
 */
public class InvalidPasswordException extends com.galroto.ctf.common.exceptions.InvalidPasswordException {
    private static final long serialVersionUID = 1L;

    public InvalidPasswordException() {
        super();
    }
}
