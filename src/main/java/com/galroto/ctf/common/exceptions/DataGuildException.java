/*
 * Signals a failure reaching the DataGuild service: a fixed unreachable message, or a caller-given
 * code, optionally with a cause.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class DataGuildException extends SfApplicationException {

    private static final long serialVersionUID = -1L;

    /**
     * Constructor.
     */
    public DataGuildException() {
        super("Unable to perform requested operation"
                + " as DataGuild Service is unreachable.");
    }

    /**
     * The error code becomes the exception message, and e is kept as the cause.
     */
    public DataGuildException(String errorCode, Exception e) {
        super(errorCode, e);
    }

    public DataGuildException(String errorCode) {
        super(errorCode);
    }
}
