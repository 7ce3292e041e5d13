/*
 * Holds one shared "ManyToOneTest" relationship, created when the class loads; the private
 * constructor keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class ManyToOneTestRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = -5358655613290549990L;

    private static final ManyToOneTestRelationship smRelationship = new ManyToOneTestRelationship("ManyToOneTest");

    private ManyToOneTestRelationship(String name)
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
