/*
 * Signals that a registry key still holds content, with the message formed from a fixed prefix and
 * the key path's text.
 */
package com.jalvinex.sf.server.services.registry;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.RegPath;

public class NonEmptyKeyException extends SfApplicationException {
    //~ Fields

    private static final long serialVersionUID = 4338333740431327735L;

    /**
     * The constructor appends the path by string concatenation, so a null path shows as null.
     */
    private static final String CODE_NONEMPTY_KEY = "Registry key path or id is not empty: ";

    //~ Constructors

    /**
     * @param keyPath RegPath
     */
    public NonEmptyKeyException(RegPath keyPath) {
        super(CODE_NONEMPTY_KEY + keyPath);
    }
}
