/*
 * Holds one shared "TaskAssignment" relationship, built once when the class loads and blocked from
 * outside construction by the private constructor.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class TaskAssignmentRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = 7075416513199099371L;

    private static final TaskAssignmentRelationship smRelationship = new TaskAssignmentRelationship("TaskAssignment");

    private TaskAssignmentRelationship(String name)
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
