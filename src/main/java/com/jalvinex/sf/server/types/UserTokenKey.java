/*
 * Represents a user session key bound to a username instead of a generated guid. getUserTokenKey
 * validates and normalizes the name, then the private constructor stores it and passes the marker
 * plus the name up as the guid. isUserTokenKey recognizes that guid form from a raw string by its
 * marker, and toString gives back the bare username.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;

import java.util.Objects;

public class UserTokenKey extends UserSessionKey {
    private static final long serialVersionUID = 3750505427286051901L;

    private static final String USER_TOKEN_GUID_PREFIX = "usertok@@";

    private static Logger logger = Logger.getLogger(UserTokenKey.class);

    private final String username;

    @Override
    public String toString() {
        return username;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        UserTokenKey that = (UserTokenKey)o;

        return this.username != null ? this.username.equals(that.username) : that.username == null;

    }

    @Override
    public int hashCode() {
        // Hashes the username alone; equals requires equal usernames, so equal keys always get
        // equal hashes.
        return Objects.hashCode(this.username);
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * Logs the message before throwing IllegalArgumentException when StringUtil reports the name
     * as empty or null.
     */
    private static void validateUsername(final String username) {
        if (StringUtil.isEmptyContents(username)) {
            String errorMsg = "username is empty or null";
            logger.error(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
    }

    private UserTokenKey(final String username) {
        super(USER_TOKEN_GUID_PREFIX, USER_TOKEN_GUID_PREFIX + username);
        this.username = username;
    }

    /**
     * Works on the raw string form, so a null string gives false and no key object is needed.
     */
    public static boolean isUserTokenKey(final String sessionKey) {
        if (sessionKey != null && sessionKey.startsWith(USER_TOKEN_GUID_PREFIX)) {
            return true;
        }
        return false;
    }

    @Override
    public Object convertFromString(String s) {
        return new UserTokenKey(s);
    }

    public static final UserTokenKey getUserTokenKey(String username) {
        validateUsername(username);
        // Strips the marker if the username starts with it, so "usertok@@abc" and
        // "abc" both give username "abc" and guid "usertok@@abc".
        username = username.startsWith(USER_TOKEN_GUID_PREFIX) ? username.substring(USER_TOKEN_GUID_PREFIX.length()) : username;
        // The second check catches a name that was only the marker: "usertok@@" strips to "",
        // which then throws.
        validateUsername(username);

        return new UserTokenKey(username);
    }
}
