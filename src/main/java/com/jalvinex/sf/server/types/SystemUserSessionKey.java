package com.jalvinex.sf.server.types;

/**
 * The one session key of the system itself, for work no user asked for.
 */
public final class SystemUserSessionKey extends UserSessionKey {
    private static final long serialVersionUID = 1L;

    public static final String GUID_PREFIX = "syst";

    public static final SystemUserSessionKey KEY = new SystemUserSessionKey();

    private SystemUserSessionKey() {
        super(GUID_PREFIX, GUID_PREFIX + "0");
    }

    /**
     * Deserialization yields the one instance.
     */
    private Object readResolve() {
        return KEY;
    }
}
