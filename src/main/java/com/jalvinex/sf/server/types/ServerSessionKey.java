package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

/**
 * Server session key: identifies the session of a trusted server, one that logged in with the
 * shared secret.
 */
public class ServerSessionKey extends SessionKey {
    private static final long serialVersionUID = 1L;

    public static final String GUID_PREFIX = "svrs";

    /**
     * Creates a key with a newly generated guid.
     */
    public ServerSessionKey() {
        super(GUID_PREFIX, GuidGenerator.newGuid(GUID_PREFIX));
    }

    public ServerSessionKey(final String guid) {
        super(GUID_PREFIX, guid);
    }

    public Object convertFromString(final String stringRepresentation) {
        return new ServerSessionKey(stringRepresentation);
    }
}
