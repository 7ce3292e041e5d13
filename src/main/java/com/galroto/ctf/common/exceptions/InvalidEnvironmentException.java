/*
 * Signals an invalid environment, passing the caller's error code or message unchanged as the
 * text.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidEnvironmentException extends SfApplicationException {
    private static final long serialVersionUID = -1593839030270047706L;
   public InvalidEnvironmentException(String errorCode) {
        super(errorCode);
    }   
}
