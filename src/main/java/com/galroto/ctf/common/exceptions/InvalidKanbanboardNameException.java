/*
 * Signals an invalid kanban board name; the no-argument constructor uses CODE_INVALID, and the
 * String constructor takes any message, such as CODE_ERROR_DUPLICATE.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidKanbanboardNameException extends SfApplicationException {
    private static final long serialVersionUID = 8851128311333131695L;

    public static final String CODE_INVALID = "Invalid kanban board name";

    public static final String CODE_ERROR_DUPLICATE = "Duplicate name for kanban board";

    public InvalidKanbanboardNameException() {
        super(CODE_INVALID);
    }

    public InvalidKanbanboardNameException(String message) {
        super(message);
    }
}
