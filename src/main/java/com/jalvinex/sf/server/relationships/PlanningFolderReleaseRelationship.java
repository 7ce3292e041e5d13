/*
 * Holds one shared "PlanningFolderRelease" relationship, created when the class loads; the private
 * constructor keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class PlanningFolderReleaseRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = 4343816464609006698L;

    private static final PlanningFolderReleaseRelationship smRelationship = new PlanningFolderReleaseRelationship("PlanningFolderRelease");

    private PlanningFolderReleaseRelationship(String name)
    {
        super(name);
    }

    /**
     * Every call returns that single static instance, typed as Relationship.
     */
    public static Relationship getRelationship()
    {
        return smRelationship;
    }
}
