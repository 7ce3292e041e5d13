package com.jalvinex.sf.server.services.wiki;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Exception thrown when wiki related errors occur.
 */
public class WikiException extends SfApplicationException {
    /**
     * Carries an error code together with the underlying cause.
     */
    public WikiException(String code, Exception cause) {
        super(code, cause);
    }

    private static final long serialVersionUID = -4123116669541455046L;
}
