/*
 * Passes the username, and optionally the causing exception, straight to its parent;
 * UserLoginLockedException extends this class.
 */
package com.jalvinex.sf.server.services.authentication;

/**
 * {@link com.galroto.ctf.common.exceptions.UserLoginException} under its older package name.
 */
public class UserLoginException extends com.galroto.ctf.common.exceptions.UserLoginException {
    private static final long serialVersionUID = 1L;

    public UserLoginException(String username) {
        super(username);
    }

    public UserLoginException(String username, Exception e) {
        super(username, e);
    }
}
