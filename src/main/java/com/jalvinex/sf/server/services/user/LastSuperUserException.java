/*
 * Lets code in this package throw and catch the common last super user exception under a local
 * name, passing the username and an optional cause straight through.
 */
package com.jalvinex.sf.server.services.user;

/**
 * {@link com.galroto.ctf.common.exceptions.LastSuperUserException} under its older package name.
 */
public class LastSuperUserException extends com.galroto.ctf.common.exceptions.LastSuperUserException {
    private static final long serialVersionUID = 1L;

    public LastSuperUserException(String username) {
        super(username);
    }

    public LastSuperUserException(String username, Exception e) {
        super(username, e);
    }
}
