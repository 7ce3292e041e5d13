/*
 * Holds one shared "ArtifactResolvedRelease" relationship, created when the class loads; the
 * private constructor keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class ArtifactResolvedReleaseRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = -6294473503551145285L;

    private static final ArtifactResolvedReleaseRelationship smRelationship = new ArtifactResolvedReleaseRelationship("ArtifactResolvedRelease");

    private ArtifactResolvedReleaseRelationship(String name)
    {
        super(name);
    }

    /**
     * Every call returns that single static instance, typed as the base Relationship.
     */
    public static Relationship getRelationship()
    {
        return smRelationship;
    }
}
