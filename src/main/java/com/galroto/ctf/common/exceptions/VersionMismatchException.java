/*
 * Reports a version mismatch while modifying an object by appending the object id to a fixed
 * public prefix, so the text names the conflicting object.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class VersionMismatchException extends SfApplicationException {

	private static final long serialVersionUID = -8854982953427434207L;
	public static final String CODE_OBJECT_VERSION_MISMATCH = "Version mismatch while modifying object. Id: ";

	public VersionMismatchException(String objectId){
        super(CODE_OBJECT_VERSION_MISMATCH + objectId);
    }
}
