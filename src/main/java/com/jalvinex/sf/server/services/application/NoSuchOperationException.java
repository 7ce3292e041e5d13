package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * Exception indicating that a request asked for an operation that we don't support.
 */
public class NoSuchOperationException extends SfSystemException {
    private static final long serialVersionUID = 1011801957242625797L;

    public static final String CODE_NO_SUCH_OPERATION = "No such operation: ";

    /**
     * Constructor.
     * 
     * @param operation the unsupported operation
     */
    public NoSuchOperationException(Operation operation) {
        // The message relies on Operation.toString, so it lists object type, name and category but
        // not the plug id.
        super(CODE_NO_SUCH_OPERATION + operation);
    }

    public NoSuchOperationException(String operationName, ObjectType objectType) {
        // The name is appended as given, e.g. "view.view", followed by " for object: " and the
        // type.
        super(CODE_NO_SUCH_OPERATION + operationName + " for object: " + objectType);
    }
}
