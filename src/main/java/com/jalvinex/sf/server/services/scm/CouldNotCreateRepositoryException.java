/*
 * Same shape as the replica variant: a reason text and an optional causing exception, both handed
 * straight to the SfApplicationException constructors.
 */
package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.common.exceptions.SfApplicationException;

public class CouldNotCreateRepositoryException extends SfApplicationException {
    public CouldNotCreateRepositoryException(String reason) {
        super(reason);
    }
    public CouldNotCreateRepositoryException(String reason, Exception e) {
        super(reason, e);
    }
}
