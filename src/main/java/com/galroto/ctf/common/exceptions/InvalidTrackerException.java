/*
 * Reports an invalid tracker id using one fixed text; the offending id itself is not part of the
 * text.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidTrackerException extends SfApplicationException {

	private static final long serialVersionUID = 4998570695403903684L;
	public static final String CODE_INVALID_TRACKER = "Invalid Tracker Id";
	
	public InvalidTrackerException() {
		super(CODE_INVALID_TRACKER);
	}
}
