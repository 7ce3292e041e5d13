/*
 * Application exception for an invalid site mode, with or without the mode that was given.
 */
package com.jalvinex.sf.common;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidSiteModeException extends SfApplicationException {

    private static final long serialVersionUID = -8433232421550316871L;
    public static final String CODE_INVALID_FORMAT = "Given site mode is invalid";

    public InvalidSiteModeException() {
        super(CODE_INVALID_FORMAT);
    }

    /**
     * Joins the given mode with a colon and no space, e.g. "Given site mode is invalid:x".
     */
    public InvalidSiteModeException(final String givenSiteMode) {
        super(CODE_INVALID_FORMAT + ":" + givenSiteMode);
    }
}
