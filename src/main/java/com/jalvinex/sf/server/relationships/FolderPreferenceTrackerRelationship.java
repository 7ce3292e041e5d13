/*
 * Holds one shared "FolderPreferenceTracker" relationship, created when the class loads; the
 * private constructor keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class FolderPreferenceTrackerRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = -2764429048275174598L;

    private static final FolderPreferenceTrackerRelationship smRelationship =
        new FolderPreferenceTrackerRelationship("FolderPreferenceTracker");

    private FolderPreferenceTrackerRelationship(String name)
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
