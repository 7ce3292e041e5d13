/*
 * Signals a lookup by an unknown import handle name, with the name appended to the fixed prefix,
 * e.g. "No such import handle: abc".
 */
package com.jalvinex.sf.server.services.applicationimport;

import com.galroto.ctf.base.SfApplicationException;

public class NoSuchImportHandleException extends SfApplicationException {


	private static final long serialVersionUID = -7066476020078566230L;

    /**
     * Error code for exception.
     */
    public static final String CODE_NO_SUCH_IMPORT_HANDLE = "No such import handle: ";

    public NoSuchImportHandleException(String name) {
    	super(CODE_NO_SUCH_IMPORT_HANDLE + name);

    }

}
