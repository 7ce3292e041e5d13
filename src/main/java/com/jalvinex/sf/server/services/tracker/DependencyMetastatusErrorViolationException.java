package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.types.ArtifactKey;

/**
 * This exception is thrown when a closed parent would have an open child.
 * So the dependency would be invalid.
 *
 */
public class DependencyMetastatusErrorViolationException extends DependencyViolationException {
    /**
     * Public so the same text can be reused; the full message is the inherited header, the two
     * artifacts, then this text.
     */
    public static final String ERROR_MSG = "Closed parent cannot have open child";

    /**
     * @param parentId ArtifactId of the parent
     * @param childId ArtifactId of the child
     */
    public DependencyMetastatusErrorViolationException(ArtifactKey parentId, ArtifactKey childId) {
        super(parentId, childId, ERROR_MSG, TYPE_CLOSED_PARENT);
    }

    @Override
    public String getViolationType() {
        return TYPE_CLOSED_PARENT;
    }
}
