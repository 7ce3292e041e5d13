/*
 * Signals a failed application export. It defines two public code strings, one for invalid export
 * options and one for an exception during export, and the constructor passes the given code to the
 * base application exception as its message.
 */
package com.jalvinex.sf.server.services.applicationexport;

import com.galroto.ctf.base.SfApplicationException;

public class CouldNotExportException extends SfApplicationException {


	private static final long serialVersionUID = -747411711066524864L;

    /**
     * Invalid export options passed in.
     */
    public static final String CODE_INVALID_EXPORT_OPTIONS = "APPEXPORT_INVALID_EXPORT_OPTIONS";

    /**
     * An exception occurred during export.
     */
    public static final String CODE_EXCEPTION_DURING_EXPORT = "APPEXPORT_EXCEPTION_DURING_EXPORT";

    public CouldNotExportException(String code, Object[] args) {
    	super(code);

    }

}
