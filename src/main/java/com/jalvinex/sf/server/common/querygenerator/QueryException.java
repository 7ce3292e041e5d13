package com.jalvinex.sf.server.common.querygenerator;

import com.galroto.ctf.base.SfSystemException;

import java.text.MessageFormat;

/**
 * A query that can not be built or run. The message may hold {0}-style places filled from the
 * arguments.
 */
public class QueryException extends SfSystemException {

    private static final long serialVersionUID = -2874401127769412833L;

    private final String mErrorMessage;

    public QueryException(String message) {
        this(message, (Object[]) null);
    }

    public QueryException(String message, Object[] arguments) {
        super(arguments == null ? message : MessageFormat.format(message, arguments));
        mErrorMessage = getMessage();
    }

    public QueryException(String message, Throwable cause) {
        super(message, cause);
        mErrorMessage = message;
    }

    /** @return the message with its arguments filled in */
    public String getErrorMessage() {
        return mErrorMessage;
    }
}
