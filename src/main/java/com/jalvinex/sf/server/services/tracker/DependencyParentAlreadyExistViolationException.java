package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.types.ArtifactKey;

/**
 * This exception is thrown when the item already has a parent
 * and another parent is being set.
 * 
 */
public class DependencyParentAlreadyExistViolationException extends DependencyViolationException {
    public static final String ERROR_MSG = "Child already has parent";

    /**
     * @param parentId ArtifactId of the parent
     * @param childId ArtifactId of the child
     */
    public DependencyParentAlreadyExistViolationException(ArtifactKey parentId, ArtifactKey childId) {
        // The parent stores TYPE_PARENT_EXISTS and getViolationType returns it unchanged, so this
        // case can be told apart from the others.
        super(parentId, childId, ERROR_MSG, TYPE_PARENT_EXISTS);
    }
}
