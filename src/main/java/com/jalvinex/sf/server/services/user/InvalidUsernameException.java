/*
 * Lets code in this package throw and catch the common invalid username exception under a local
 * name, passing the username and an optional cause straight through.
 */
package com.jalvinex.sf.server.services.user;

/**
 * {@link com.galroto.ctf.common.exceptions.InvalidUsernameException} under its older package name.
 */
public class InvalidUsernameException extends com.galroto.ctf.common.exceptions.InvalidUsernameException {
    private static final long serialVersionUID = 1L;

    public InvalidUsernameException(String username) {
        super(username);
    }

    public InvalidUsernameException(String username, Exception e) {
        super(username, e);
    }
}
