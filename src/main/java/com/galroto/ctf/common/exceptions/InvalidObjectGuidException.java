package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/**
 * An exception that will be thrown when a client attempts to use an invalid
 * object GUID.
 * 
 *  
 */
public class InvalidObjectGuidException extends SfApplicationException {
    private static final long serialVersionUID = 2064770060901587333L;

    protected static final String NO_SUCH_OBJECT = "Invalid object key : ";

    public InvalidObjectGuidException(String guid) {
        super(NO_SUCH_OBJECT + guid);
    }
    
    /**
     * The guid is appended directly to msg, so msg should end with its own separator, as
     * NO_SUCH_OBJECT does.
     */
    public InvalidObjectGuidException(String msg, String guid) {
        super(msg + guid);
    }
}
