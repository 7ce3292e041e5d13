/*
 * Reports a conflict among pending changes; because the only constructor takes no arguments, it
 * always uses the same private fixed text.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class PendingChangesConflictException extends SfApplicationException {

	private static final long serialVersionUID = -2626206051625145310L;
	private static final String CODE_PENDING_CHANGE_CONFLICT = "Pending Changes Conflict";
	public PendingChangesConflictException(){
		super(CODE_PENDING_CHANGE_CONFLICT);
	}
	

}
