package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/**
 * An exception to denote when a user has attempted to modify a protected
 * property on a special user.
 * 
 * 
 */
public class IllegalUserModificationException extends SfApplicationException {
    private static final long serialVersionUID = -2686157245867532086L;

    /**
     * The two literals join into one sentence, and the username follows the colon and space.
     */
    private static final String MESSAGE = "User attempted to modify protected "
            + "property on special user: ";

    /**
     * Construct an <code>IllegalUserModificationException</code>
     * 
     * @param username
     *            Username of the special user whose profile is being modified
     */
    public IllegalUserModificationException(String username) {
        super(MESSAGE + username);
    }

    /**
     * Construct an <code>IllegalUserModificationException</code> to denote
     * that an error occurred during a user modify operation.
     * 
     * @param username
     *            Username of the special user whose profile is being
     * modified.
     * @param e
     *            Wrapped exception to attach.
     */
    public IllegalUserModificationException(String username, Exception e) {
        // Builds the same message as the single-argument form, with the wrapped exception attached
        // as the cause.
        super(MESSAGE + username, e);

    }

}
