/*
 * Reports an invalid tracker status; the single no-argument constructor always passes the same
 * fixed text, which leaves out the offending status.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidTrackerStatusException extends SfApplicationException {

	private static final long serialVersionUID = 6401682338754893185L;
	public static final String CODE_INVALID_TRACKER_STATUS = "Invalid Tracker Status";

	public InvalidTrackerStatusException() {
		super(CODE_INVALID_TRACKER_STATUS);
	}
}
