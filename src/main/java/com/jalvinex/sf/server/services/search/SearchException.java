package com.jalvinex.sf.server.services.search;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when the search index cannot be read or a search cannot be run.
 */
public class SearchException extends SfApplicationException {

    private static final long serialVersionUID = 1L;

    /**
     * @param cause the failure of the index or the query
     */
    public SearchException(Throwable cause) {
        super(cause);
    }
}
