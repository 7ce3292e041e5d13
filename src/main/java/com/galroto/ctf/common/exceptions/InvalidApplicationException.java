package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/** Invalid application or product for a given project */
public class InvalidApplicationException extends SfApplicationException{
    private static final long serialVersionUID = -1593839030270047706L;
   
    /** Constructor. Create an exception with the given error code.
     * @param errorCode error code or message
     */
    public InvalidApplicationException(String errorCode) {
        // Passed straight to the superclass; no prefix or formatting is added to the code.
        super(errorCode);
    }
}
