/*
 * Signals an invalid application package, passing the caller's error code or message unchanged as
 * the text.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidApplPackageException extends SfApplicationException {
    private static final long serialVersionUID = 0L;
    
    public InvalidApplPackageException(String errorCode) {
        super(errorCode);
    }

}
