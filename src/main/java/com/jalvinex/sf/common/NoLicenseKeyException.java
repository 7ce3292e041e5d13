/*
 * Application exception with one fixed message, raised when no license key is found.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class NoLicenseKeyException extends SfApplicationException {

    private static final long serialVersionUID = 140434099543677894L;
    public static final String CODE_INVALID_FORMAT = "No License Key was found";

    public NoLicenseKeyException() {
        super(CODE_INVALID_FORMAT);
    }
}
