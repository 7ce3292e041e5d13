package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.common.access.rbac.Operation;

/**
 * This is a permission denied exception. 
 *
 */
public class RBACPermissionDeniedException extends SfApplicationException {

    private static final long serialVersionUID = -5001238616293676055L;

    /**
     * Creates a new PermissionDeniedException
     */
    public RBACPermissionDeniedException() {
        super("Permission denied, you cannot perform the operation");
    }

    /**
     * Creates a new PermissionDeniedException
     *
     * @param reason error message
     */
    public RBACPermissionDeniedException(String reason) {
        super(reason);
    }

    /**
     * Creates a new PermissionDeniedException
     *
     * @param operation operation denied
     */
    public RBACPermissionDeniedException(Operation operation) {
        // The operation must be non-null. Message form: "...access to
        // <description>(<objectType>.<categoryName>.<name>)", with no space before the
        // parenthesis.
        super("Permission denied. You do not have access to " + operation.getDescription() + "(" + operation.getObjectType() + "." + operation.getCategoryName() + "." + operation.getName() + ")");
    }

    /**
     * Creates a new PermissionDeniedException
     *
     * @param operation operation denied
     * @param e         exception that occurred
     */
    public RBACPermissionDeniedException(Operation operation, Exception e) {
        // Same message as the single-operation constructor, keeping e as the cause.
        super("Permission denied. You do not have access to " + operation.getDescription() + "(" + operation.getObjectType() + "." + operation.getCategoryName() + "." + operation.getName() + ")", e);
    }
}
