/*
 * Abstract base for session keys that passes its prefix and GUID unchanged to GuidKey.
 */
package com.jalvinex.sf.server.types;

/**
 * Abstract description of a session key.
 *
 */
public abstract class SessionKey
        extends GuidKey {
    private static final long serialVersionUID = 2063947482442442013L;

    protected SessionKey(String prefix,
                         String guid) {
        super(prefix, guid);
    }

}
