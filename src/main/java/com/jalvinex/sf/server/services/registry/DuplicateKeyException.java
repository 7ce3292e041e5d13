/*
 * Signals that a registry key path is already taken; the message is a fixed prefix followed by the
 * path's text.
 */
package com.jalvinex.sf.server.services.registry;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.RegPath;

public class DuplicateKeyException extends SfApplicationException {
    //~ Fields

    private static final long serialVersionUID = -9116364809678869145L;

    /**
     * Prefix only; the constructor appends the path by string concatenation, so a null path shows
     * as null.
     */
    private static final String CODE_DUPLICATE_KEY = "Duplicate registry key path: ";

    //~ Constructors

    /**
     * @param keyPath RegPath
     */
    public DuplicateKeyException(RegPath keyPath) {
        super(CODE_DUPLICATE_KEY + keyPath);
    }
}
