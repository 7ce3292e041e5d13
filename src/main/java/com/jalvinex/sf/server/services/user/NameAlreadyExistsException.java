/*
 * Lets code in this package throw and catch the common name already exists exception under a local
 * name, passing the name and an optional cause straight through.
 */
package com.jalvinex.sf.server.services.user;

/**
 * {@link com.galroto.ctf.common.exceptions.NameAlreadyExistsException} under its older package name.
 */
public class NameAlreadyExistsException extends com.galroto.ctf.common.exceptions.NameAlreadyExistsException {
    private static final long serialVersionUID = 1L;

    public NameAlreadyExistsException(String username) {
        super(username);
    }

    public NameAlreadyExistsException(String username, Exception e) {
        super(username, e);
    }
}
