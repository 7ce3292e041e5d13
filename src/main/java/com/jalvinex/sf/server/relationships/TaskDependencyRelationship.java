/*
 * Holds one shared "TaskDependency" relationship, built once when the class loads and blocked from
 * outside construction by the private constructor.
 */
package com.jalvinex.sf.server.relationships;

import java.io.Serializable;

public class TaskDependencyRelationship
    extends Relationship
    implements Serializable
{
    private static final long serialVersionUID = 1194399355125988316L;

    private static final TaskDependencyRelationship smRelationship = new TaskDependencyRelationship("TaskDependency");

    private TaskDependencyRelationship(String name)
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
