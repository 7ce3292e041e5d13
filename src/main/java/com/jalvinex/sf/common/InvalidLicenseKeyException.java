/*
 * Application exception with one fixed message, raised when a license key does not match this
 * machine.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidLicenseKeyException extends SfApplicationException {

    private static final long serialVersionUID = -8781682988128103198L;
    public static final String CODE_INVALID_FORMAT = "The license key is invalid for this machine";

    public InvalidLicenseKeyException() {
        super(CODE_INVALID_FORMAT);
    }
}
