/*
 * System exception raised when a requested application name is unknown.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

public class NoSuchApplicationException extends SfSystemException {
    private static final long serialVersionUID = -401865194167264416L;

    public static final String CODE_NO_SUCH_APPLICATION = "No such application: ";

    /**
     * Message is the fixed prefix followed by the given name.
     */
    public NoSuchApplicationException(String applicationName) {
        super(CODE_NO_SUCH_APPLICATION + applicationName);
    }
}
