/*
 * Wraps an error from an integrated application in an application exception, adding the "Error: "
 * prefix to the message only when no cause is given.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when an error occurs in an integrated application.
 * 
 */
public class IntegratedAppRemoteException 
    extends SfApplicationException {

    private static final long serialVersionUID = -1349262145282635204L;
    protected static final String ERR_MSG = 
        "Error: ";

    public IntegratedAppRemoteException(String errMsg) {
        super(ERR_MSG + errMsg);
    }

    /**
     * Passes errMsg without the prefix, so its message differs from the one-argument form.
     */
    public IntegratedAppRemoteException(String errMsg, Exception ex) {
        super(errMsg, ex);
    }
}
