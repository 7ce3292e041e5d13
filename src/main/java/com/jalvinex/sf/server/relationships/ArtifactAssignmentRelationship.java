/*
 * Holds one shared "ArtifactAssignment" relationship, built once when the class loads and blocked
 * from outside construction by the private constructor.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class ArtifactAssignmentRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = -1974198851101929002L;

    private static final ArtifactAssignmentRelationship smRelationship = new ArtifactAssignmentRelationship("ArtifactAssignment");

    private ArtifactAssignmentRelationship(String name)
    {
        super(name);
    }

    /**
     * Returns that same object on every call.
     */
    public static Relationship getRelationship()
    {
        return smRelationship;
    }
}
