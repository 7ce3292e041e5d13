package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

/**
 * Relationship
 */
public abstract class Relationship implements Serializable {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 5228067568252713354L;

    /**
     * Relationship name
     */
    private String mName;

    /**
     * Construct this relationship
     * @param name Relationship name
     */
    public Relationship(String name) {
        // The name is set only here and there is no setter, so it is fixed for the object's
        // lifetime.
        mName = name;
    }

    /**
     * @return Return this relationship's name
     */
    public String getName() {
        return mName;
    }
}
