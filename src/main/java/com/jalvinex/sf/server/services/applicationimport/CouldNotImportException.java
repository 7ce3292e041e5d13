/*
 * Signals an invalid application import, with the message "Invalid Import: " followed by the given
 * argument.
 */
package com.jalvinex.sf.server.services.applicationimport;

import com.galroto.ctf.base.SfApplicationException;

public class CouldNotImportException extends SfApplicationException {


	private static final long serialVersionUID = -6037921278657715305L;

    public CouldNotImportException(String arg) {
    	super("Invalid Import: " + arg);

    }

}
