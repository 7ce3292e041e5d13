/*
 * Holds one shared "OneToOneTest" relationship, created when the class loads; the private
 * constructor keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class OneToOneTestRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = -8096764725995860843L;

    private static final OneToOneTestRelationship smRelationship = new OneToOneTestRelationship("OneToOneTest");

    private OneToOneTestRelationship(String name)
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
