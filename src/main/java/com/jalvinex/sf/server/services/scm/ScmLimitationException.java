package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.common.exceptions.SfApplicationException;

/**
 * Used to indicate that the file repository does not support an SCM
 * feature required by this action.
 */
public class ScmLimitationException extends SfApplicationException {
    public ScmLimitationException(String s) {
        super(s);
    }

    /**
     * Keeps the underlying exception as the cause, next to the limitation description.
     */
    public ScmLimitationException(String s, Exception e) {
        super(s, e);
    }
}
