/*
 * Reports a failure when contacting the external service named in the constant. The wrapping form
 * uses the fixed text with the given exception as cause, while the string form uses the given text
 * alone.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class OrchestrateException extends SfApplicationException {
	
	private static final long serialVersionUID = -1592839030270047806L;

	public static final String ORCHSTRATE_EXCEPTION = "Exeception while contacting orchestrate";
	
	public OrchestrateException(Exception e) {
	    super(ORCHSTRATE_EXCEPTION, e);
	}
	
	public OrchestrateException(String message) {
	    super(message);
	}

}
