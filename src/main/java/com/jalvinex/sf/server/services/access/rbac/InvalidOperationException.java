/*
 * Exception for an RBAC operation that is not valid in context; it adds the name of the operation
 * received to the caller's message.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.common.access.rbac.Operation;

public class InvalidOperationException extends SfApplicationException {

    public InvalidOperationException(Operation operation, String message) {
        // A null operation prints as "None" instead of failing; for example, the message "bad op"
        // becomes "bad op - Received Operation: None".
        super(message + " - Received Operation: "  + (operation != null ? operation.getName() : "None"));
    }

}
