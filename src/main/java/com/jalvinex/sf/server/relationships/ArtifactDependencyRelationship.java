/*
 * Holds one shared "ArtifactDependency" relationship, built once when the class loads and blocked
 * from outside construction by the private constructor.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class ArtifactDependencyRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = -2777898771751615260L;

    private static final ArtifactDependencyRelationship smRelationship = new ArtifactDependencyRelationship("ArtifactDependency");

    private ArtifactDependencyRelationship(String name)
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
