package com.jalvinex.sf.server.services.authentication;

/**
 * A login refused because the user's account is locked after too many failed logins.
 */
public class UserLoginLockedException extends UserLoginException {
    private static final long serialVersionUID = 1L;

    public UserLoginLockedException(String username) {
        super(username);
    }
}
