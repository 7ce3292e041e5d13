/*
 * Signals a failed kanban board deletion; the no-argument constructor uses
 * CODE_ERROR_SETTING_DEFAULT, and the String constructor passes any message, such as
 * CODE_DEFAULT_BOARD, unchanged.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class DeleteKanbanboardException extends SfApplicationException {
    private static final long serialVersionUID = 7233591103598178981L;

    public static final String CODE_ERROR_SETTING_DEFAULT = "Error deleting kanban board";

    /**
     * Not used by either constructor; callers pass it explicitly.
     */
    public static final String CODE_DEFAULT_BOARD = "Cannot delete the default board";
    


    public DeleteKanbanboardException() {
        super(CODE_ERROR_SETTING_DEFAULT);
    }

    public DeleteKanbanboardException(String message) {
        super(message);
    }
}
