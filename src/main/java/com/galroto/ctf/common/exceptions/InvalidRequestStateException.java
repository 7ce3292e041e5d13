/*
 * Reports a request whose state does not allow the attempted operation. The given id is appended
 * to a fixed prefix, so id 42 ends the text with ': 42'.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidRequestStateException extends SfApplicationException {

	private static final long serialVersionUID = -1886817968924235062L;
	public static final String CODE_ILLEGAL_REQUEST_STATE = "The request is not in a legal state for this operation: ";

	public InvalidRequestStateException(String id) {
		super(CODE_ILLEGAL_REQUEST_STATE + id);
	}
}
