package com.jalvinex.sf.server.services.applicationexport;

import com.galroto.ctf.base.SfApplicationException;

public class NoSuchExportHandleException extends SfApplicationException {


	private static final long serialVersionUID = 8997982805666407594L;

    /**
     * Error code for exception.
     * <p>
     * There should be a single parameter interpolated in the message.
     */
    public static final String CODE_NO_SUCH_EXPORT_HANDLE = "No such export handle: ";

    /**
     * The code constant doubles as message prefix, e.g. name "h1" gives "No such export handle:
     * h1".
     */
    public NoSuchExportHandleException(String name) {
    	super(CODE_NO_SUCH_EXPORT_HANDLE + name);

    }

}
