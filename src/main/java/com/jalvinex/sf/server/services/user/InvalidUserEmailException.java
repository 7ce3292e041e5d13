/*
 * Lets code in this package throw the common invalid email exception under a local name, passing
 * the email straight through.
 */
package com.jalvinex.sf.server.services.user;

/**
 * {@link com.galroto.ctf.common.exceptions.InvalidUserEmailException} under its older package name.
 */
public class InvalidUserEmailException extends com.galroto.ctf.common.exceptions.InvalidUserEmailException {
    private static final long serialVersionUID = 1L;

    public InvalidUserEmailException(String email) {
        super(email);
    }
}
