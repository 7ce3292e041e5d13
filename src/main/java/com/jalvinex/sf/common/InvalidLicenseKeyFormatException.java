/*
 * Application exception with one fixed message, raised when a license key is not in a valid
 * format.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidLicenseKeyFormatException extends SfApplicationException {
    private static final long serialVersionUID = 6796070724113855066L;

    public static final String CODE_INVALID_FORMAT = "The license key format is invalid";

    public InvalidLicenseKeyFormatException() {
        super(CODE_INVALID_FORMAT);
    }
}
