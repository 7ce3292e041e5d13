/*
 * Raised as a system-level exception when the site license has expired.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfSystemException;

public class LicenseExpiredException extends SfSystemException {

    private static final long serialVersionUID = 1L;
    /**
     * Public so callers can match or display the same text as the message.
     */
    public static final String LICENSE_EXPIRED = "The site license has expired";


    public LicenseExpiredException() {
        super(LICENSE_EXPIRED);
    }

}
