/*
 * Reports that no kanban board configuration exists. The no-argument constructor always passes the
 * same fixed text, which is also exposed as a public constant.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class KanbanboardNotConfiguredException extends SfApplicationException {
    private static final long serialVersionUID = -3583329219700462664L;

    public static final String CODE_PREFERENCE_NOT_CONFIGURED = "No kanbanboard configuration";

    public KanbanboardNotConfiguredException() {
	super(CODE_PREFERENCE_NOT_CONFIGURED);
    }
}
