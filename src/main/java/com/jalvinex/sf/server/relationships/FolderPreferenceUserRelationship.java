/*
 * Holds one shared "FolderPreferenceUser" relationship, created when the class loads; the private
 * constructor keeps outside code from making more.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class FolderPreferenceUserRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = 6557716059924970428L;

    private static final FolderPreferenceUserRelationship smRelationship = new FolderPreferenceUserRelationship("FolderPreferenceUser");

    private FolderPreferenceUserRelationship(String name)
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
