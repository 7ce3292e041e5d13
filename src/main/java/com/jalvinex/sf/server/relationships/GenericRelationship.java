/*
 * Holds one shared "Generic" relationship, created when the class loads; the private constructor
 * keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class GenericRelationship
    extends Relationship
    implements Serializable
{

    private static final long serialVersionUID = -3554617539387786375L;

    private static final GenericRelationship smRelationship = new GenericRelationship("Generic");

    private GenericRelationship(String name)
    {
        super(name);
    }

    /**
     * Every call returns that same static instance.
     */
    public static Relationship getRelationship()
    {
        return smRelationship;
    }
}
