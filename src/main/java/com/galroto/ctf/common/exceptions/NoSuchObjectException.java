/*
 * Reports a missing object by appending its id or key to a fixed prefix. The prefix is protected,
 * so subclasses can reach it, and the second form also passes a cause.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class NoSuchObjectException extends SfApplicationException {

	private static final long serialVersionUID = 7998771853308761710L;
	protected static final String NO_SUCH_OBJECT = "No such object: ";

	public NoSuchObjectException(String id) {
		super(NO_SUCH_OBJECT + id);
	}
	
	public NoSuchObjectException(String key, Exception e) {
		super(NO_SUCH_OBJECT + key, e);
	}
}
