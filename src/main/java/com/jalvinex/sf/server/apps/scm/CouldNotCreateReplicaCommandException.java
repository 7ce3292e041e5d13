/*
 * Application exception that carries an error code, optionally with the underlying exception as
 * its cause; both constructors pass straight to SfApplicationException.
 */
package com.jalvinex.sf.server.apps.scm;

import com.galroto.ctf.base.SfApplicationException;

public class CouldNotCreateReplicaCommandException extends SfApplicationException {
    private static final long serialVersionUID = -3602444817145686335L;

    public CouldNotCreateReplicaCommandException(String errorCode) {
        super(errorCode);
    }

    public CouldNotCreateReplicaCommandException(String errorCode, Exception e) {
        super(errorCode, e);
    }
}
