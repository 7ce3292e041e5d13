/*
 * Reports a failure to mark a kanban board as the default, always with the one fixed text held in
 * a public constant.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class KanbanboardSetDefaultException extends SfApplicationException {
    private static final long serialVersionUID = -9044399673110088409L;

    public static final String CODE_ERROR_SETTING_DEFAULT = "Error setting the kanban board as default";

    public KanbanboardSetDefaultException() {
	super(CODE_ERROR_SETTING_DEFAULT);
    }
}
