/*
 * Reports an invalid tracker effort value; the only constructor takes no argument and always
 * passes the same fixed text.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidTrackerEffortException extends SfApplicationException {

	private static final long serialVersionUID = -9016660650260683995L;
	public static final String CODE_INVALID_TRACKER_EFFORT = "Invalid Tracker Effort";

	public InvalidTrackerEffortException() {
		super(CODE_INVALID_TRACKER_EFFORT);
	}
}
