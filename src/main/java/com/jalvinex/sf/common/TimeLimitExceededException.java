/*
 * System exception signalling that the license time limit has passed; its message is always the
 * public constant TIME_LIMIT_EXCEEDED_MSG.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfSystemException;

public class TimeLimitExceededException extends SfSystemException {

	private static final long serialVersionUID = -690852739225842528L;
	public static final String TIME_LIMIT_EXCEEDED_MSG = "Time limit of the SourceForge license has been exceeded";

    public TimeLimitExceededException() {
        super(TIME_LIMIT_EXCEEDED_MSG);
    }
}
