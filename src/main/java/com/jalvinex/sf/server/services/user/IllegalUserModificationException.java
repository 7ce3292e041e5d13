/*
 * Lets code in this package throw and catch the common illegal user modification exception under a
 * local name, passing the username and an optional cause straight through.
 */
package com.jalvinex.sf.server.services.user;

/**
 * {@link com.galroto.ctf.common.exceptions.IllegalUserModificationException} under its older package name.
 */
public class IllegalUserModificationException extends com.galroto.ctf.common.exceptions.IllegalUserModificationException {
    private static final long serialVersionUID = 1L;

    public IllegalUserModificationException(String username) {
        super(username);
    }

    public IllegalUserModificationException(String username, Exception e) {
        super(username, e);
    }
}
