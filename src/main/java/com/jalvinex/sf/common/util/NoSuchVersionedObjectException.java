package com.jalvinex.sf.common.util;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.types.VersionedObject;

/**
 * This is a NoSuchObjectException that supports returning objects with a fixed
 * version number.
 *
 */
public class NoSuchVersionedObjectException extends NoSuchObjectException
{
	private static final long serialVersionUID = 5598806312781738209L;

	/**
	 * Constructor for a NoSuchVersionedObjectException.
	 *
	 * @param versionedObject the versioned object that could not be found
	 */
	public NoSuchVersionedObjectException( VersionedObject versionedObject )
	{
		// Example message: "No such object (key) version (3)". A null versionedObject throws
		// NullPointerException.
		super( "No such object (" + versionedObject.getObjectKey() + ") version (" +
			   versionedObject.getVersionNumber() + ")" );
	}
}
