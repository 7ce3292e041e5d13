package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

/**
 * User session key is a unique identifier for a logged in session
 * 
 */
public class UserSessionKey extends SessionKey {
    private static final long serialVersionUID = -5846291235079617716L;

    public static final String GUID_PREFIX = "uses";

    /**
     * Creates a session object with a guid generated value
     */
    public UserSessionKey() {
        // The "uses" prefix goes to both SessionKey and the generator, so a generated guid carries
        // the session marker.
        super(GUID_PREFIX, GuidGenerator.newGuid(GUID_PREFIX));
    }

    /**
     * Creates a session object with a passed in guid
     * 
     * @param guid guid of session
     */
    public UserSessionKey(final String guid) {
        this(GUID_PREFIX, guid);
    }

    /**
     * Creates a session object with a passed in guid
     * 
     * @param guidPrefix prefix of the guid
     * @param guid guid of session
     */
    protected UserSessionKey(final String guidPrefix, final String guid) {
        super(guidPrefix, guid);
    }

    /**
     * Creates a new user session from a guid-string
     * 
     * @param stringRepresentation a string representation of a guid
     * @see GuidKey#convertFromString(java.lang.String)
     */
    public Object convertFromString(final String stringRepresentation) {
        // Subclasses must override this to get their own type back; UserTokenKey does.
        return new UserSessionKey(stringRepresentation);
    }
}
