/*
 * Signals an inactive feature, passing the caller's error code or message unchanged with no added
 * text.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InactiveFeatureException extends SfApplicationException {

    private static final long serialVersionUID = 0L;
    
    public InactiveFeatureException(String errorCode) {
        super(errorCode);
        
    }

}
