package com.jalvinex.sf.server.types;

/**
 * The one session key of the anonymous (not logged in) user.
 */
public final class AnonymousUserSessionKey extends UserSessionKey {
    private static final long serialVersionUID = 1L;

    public static final String GUID_PREFIX = "anon";

    public static final AnonymousUserSessionKey KEY = new AnonymousUserSessionKey();

    private AnonymousUserSessionKey() {
        super(GUID_PREFIX, GUID_PREFIX + "0");
    }

    /**
     * Deserialization yields the one instance.
     */
    private Object readResolve() {
        return KEY;
    }
}
