/*
 * Signals a registry key path that RegPath rejects. The message is a fixed prefix followed by the
 * offending path.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;

/**
 * Exception thrown when a registry key path is not valid.
 */
public class InvalidRegPathException extends SfSystemException {

    private static final long serialVersionUID = -7355559039681982004L;

    private static final String CODE_INVALID_REGPATH = "Invalid registry path: ";

    public InvalidRegPathException(String keyPath) {
        // For example, "abc" gives the message "Invalid registry path: abc".
        super(CODE_INVALID_REGPATH + keyPath);
    }

    public InvalidRegPathException(String keyPath, Exception causedBy) {
        super(CODE_INVALID_REGPATH + keyPath, causedBy);
    }
}
