package com.jalvinex.sf.common.user;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;

/**
 * An exception thrown when an expired activation code is used to find or
 * enable a user.
 *
 */
public class ActivationCodeExpiredException extends InvalidUsernameException {
    /**
     * Fixed so serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = -5575925483359124122L;

    private static final String MESSAGE = "The activation code has expired: ";

    /**
     * Constructor with the username.
     *
     * @param username the username that cannot be used to find users.
     */
    public ActivationCodeExpiredException(String username) {
        // Extends InvalidUsernameException, so handlers for invalid usernames also catch this. A
        // null username gives a message ending in "null".
        super(MESSAGE + username);
    }

    /**
     * Constructor with the username and causing exception.
     *
     * @param username the username that cannot be used to find users.
     * @param e the exception that caused this to be thrown.
     */
    public ActivationCodeExpiredException(String username, Exception e) {
        super(MESSAGE + username, e);
    }

}
