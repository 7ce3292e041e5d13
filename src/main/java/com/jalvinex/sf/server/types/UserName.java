package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.relationship.Relatable;

import java.io.Serializable;

/**
 * A user named by user name, e.g. as the origin or target of a relationship.
 */
public class UserName implements Relatable, Serializable {
    private static final long serialVersionUID = 1L;

    private final String mUsername;

    public UserName(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }

    public boolean equals(Object obj) {
        return obj instanceof UserName && mUsername.equals(((UserName) obj).mUsername);
    }

    public int hashCode() {
        return mUsername.hashCode();
    }

    public String toString() {
        return mUsername;
    }
}
