/*
 * Reports an attempt to create an object that already exists by appending the id to a prefix that
 * subclasses can see. The second form also passes a cause.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class ObjectAlreadyExistsException extends SfApplicationException {

	private static final long serialVersionUID = -5533074904721147531L;
	protected static final String OBJECT_ALREADY_EXISTS = "Attempt to create duplicate object: ";

	public ObjectAlreadyExistsException(String id) {
		super(OBJECT_ALREADY_EXISTS + id);
	}
	
	public ObjectAlreadyExistsException(String id, Exception e) {
		super(OBJECT_ALREADY_EXISTS + id, e);
	}
}
