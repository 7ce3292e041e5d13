/*
 * Signals an export transformation that is not supported by appending the requested transformation
 * name to a fixed prefix.
 */
package com.jalvinex.sf.server.services.applicationexport;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when a requested export transformation is not supported.
 */
public class UnsupportedTransformationException extends SfApplicationException {


	private static final long serialVersionUID = 7749458340247242799L;

    public static final String CODE_UNSUPPORTED_EXPORT_TRANSFORM = "Unsupported transformation: ";

    public UnsupportedTransformationException(String transform) {
    	// For example, a transform "pdf" gives "Unsupported transformation: pdf", and a null
    	// argument gives "...: null" through string concatenation.
    	super(CODE_UNSUPPORTED_EXPORT_TRANSFORM + transform);

    }

}
