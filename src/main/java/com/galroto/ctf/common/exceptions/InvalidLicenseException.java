package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

/** invalid license */
public class InvalidLicenseException extends SfApplicationException{
    private static final long serialVersionUID = -4233621874792668500L;
    /**
     * Public so callers can match or show the same text the default constructor uses.
     */
    public static final String INVALID_LICENSE_EXCEPTION = "Invalid license, please choose a valid combination";
    
    /** Constructor. Create an exception with a default information.
     */
    public InvalidLicenseException() {
        super(INVALID_LICENSE_EXCEPTION);
    }
}
