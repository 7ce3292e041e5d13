/*
 * Reports a denied action. Callers pass either of the two public texts or their own, optionally
 * together with a wrapped exception.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class PermissionDeniedException extends SfApplicationException {

	private static final long serialVersionUID = 5052587657472867786L;

	public static final String ERROR_CODE_PERMISSION_DENIED = "Permission denied";
	
	public static final String ERROR_CODE_INVALID_LICENSE = "User does not have permission to perform this action";

	/**
	 * Passes the given text through unchanged, so any text may be used besides the two constants.
	 */
	public PermissionDeniedException(String errorCode) {
		super(errorCode);
	}
	public PermissionDeniedException(String errorCode, Exception wrapped) {
		super(errorCode, wrapped);
	}
}
