/*
 * Reports that there are no pending changes to approve, always with one fixed text that is private
 * to this class.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class NoPendingChangesException extends SfApplicationException {

	private static final long serialVersionUID = 668797422412235547L;
	private static final String CODE_NO_PENDING_CHANGES = "No Pending changes to approve.";

	public NoPendingChangesException() {
		super(CODE_NO_PENDING_CHANGES);
	}
}
