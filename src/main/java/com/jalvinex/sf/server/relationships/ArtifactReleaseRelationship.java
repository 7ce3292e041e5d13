/*
 * Holds one shared "ArtifactRelease" relationship, built once when the class loads and blocked
 * from outside construction by the private constructor.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class ArtifactReleaseRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = 6415869995895348095L;

    private static final ArtifactReleaseRelationship smRelationship = new ArtifactReleaseRelationship("ArtifactRelease");

    private ArtifactReleaseRelationship(String name)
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
