package com.jalvinex.sf.server.services.pluggable;

import com.galroto.ctf.base.SfApplicationException;

/**
 * This is thrown when a user tries to execute API for views
 * in disabled applications 
 * 
 */
public class IntegratedAppDisabledException 
    extends SfApplicationException {

    private static final long serialVersionUID = -8659532591762606332L;
    /**
     * Protected so subclasses can build their messages on the same prefix.
     */
    protected static final String ERR_MSG = 
        "Integrated Application is disabled: ";

    public IntegratedAppDisabledException(String intAppId) {
        // The application id follows the prefix, e.g. "Integrated Application is disabled: " plus
        // intAppId.
        super(ERR_MSG + intAppId);
    }
}
