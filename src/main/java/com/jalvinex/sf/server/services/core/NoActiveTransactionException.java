package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;

/** This exception is thrown when a thread attempts to method that only applicable when inside a transaction. */
public class NoActiveTransactionException extends SfSystemException
{
    private static final long serialVersionUID = 5935118012645005683L;
    private static final String NO_ACTIVE_TRANSACTION = "Current thread has no active transaction";

    public NoActiveTransactionException()
    {
        // The message is fixed and identical for every thread and call.
        super(NO_ACTIVE_TRANSACTION);
    }
}
