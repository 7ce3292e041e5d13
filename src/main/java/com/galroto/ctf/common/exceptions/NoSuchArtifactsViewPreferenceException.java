/*
 * Reports a lookup of an artifacts view preference by a name that does not exist. The name is
 * appended directly after the prefix's colon and space.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class NoSuchArtifactsViewPreferenceException extends SfApplicationException {

	private static final long serialVersionUID = 7575189328118273833L;
	private static final String NO_SUCH_PREFERENCE = "No preference exists with name : ";

	public NoSuchArtifactsViewPreferenceException(String preferenceName){
		super(NO_SUCH_PREFERENCE+preferenceName);
	}
}
