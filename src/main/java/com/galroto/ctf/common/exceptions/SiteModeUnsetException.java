/*
 * Reports an unset site mode as a login failure. Because the parent prefixes its argument, the
 * text becomes 'Failed to log in as user:  Site Mode has not been set'.
 */
package com.galroto.ctf.common.exceptions;

public class SiteModeUnsetException extends UserLoginException {
    private static final long serialVersionUID = -4436039311607076393L;

    public static final String SITE_MODE_UNSET = " Site Mode has not been set";

    public SiteModeUnsetException() {
	super(SITE_MODE_UNSET);
    }
    
    public SiteModeUnsetException(Exception e) {
        super(SITE_MODE_UNSET, e);
    }
    
}
