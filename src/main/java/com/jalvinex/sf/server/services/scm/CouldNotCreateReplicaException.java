/*
 * Application exception carrying a reason text, optionally with the triggering exception, both
 * passed unchanged to the SfApplicationException constructors.
 */
package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.common.exceptions.SfApplicationException;

public class CouldNotCreateReplicaException extends SfApplicationException {
    public CouldNotCreateReplicaException(String reason) {
        super(reason);
    }
    public CouldNotCreateReplicaException(String reason, Exception e) {
        super(reason, e);
    }
}
