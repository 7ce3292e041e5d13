/*
 * Reports that no taskboard configuration exists, always with one fixed text that is also exposed
 * as a public constant.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class TaskboardNotConfiguredException extends SfApplicationException {
    private static final long serialVersionUID = 716006383805022776L;

    public static final String CODE_PREFERENCE_NOT_CONFIGURED = "No taskboard configuration";

    public TaskboardNotConfiguredException() {
	super(CODE_PREFERENCE_NOT_CONFIGURED);
    }
}
