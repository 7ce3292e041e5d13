/*
 * Signals a registry key that cannot be used, identified either by its path or by its id, with or
 * without a wrapped cause; every constructor builds the message as one shared prefix plus the
 * key's text.
 */
package com.jalvinex.sf.server.services.registry;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.RegPath;

public class InvalidRegistryKeyException extends SfApplicationException {
    //~ Fields

    private static final long serialVersionUID = -1335192507330554450L;

    /**
     * Shared by all four constructors, which is why the text covers both a path and an id.
     */
    private static final String CODE_INVALID_KEY = "Invalid registry key path or id: ";

    //~ Constructors

    /**
     * @param keyPath RegPath
     */
    public InvalidRegistryKeyException(RegPath keyPath) {
        super(CODE_INVALID_KEY + keyPath);
    }

    /**
     * @param keyPath RegPath
     * @param exception Exception
     */
    public InvalidRegistryKeyException(RegPath keyPath, Exception exception) {
        // Keeps the underlying failure as the cause so its stack trace is not lost.
        super(CODE_INVALID_KEY + keyPath, exception);
    }

    /**
     * @param keyId GuidKey
     */
    public InvalidRegistryKeyException(GuidKey keyId) {
        super(CODE_INVALID_KEY + keyId);
    }

    /**
     * @param keyId GuidKey
     * @param exception Exception
     */
    public InvalidRegistryKeyException(GuidKey keyId, Exception exception) {
        super(CODE_INVALID_KEY + keyId, exception);
    }
}
