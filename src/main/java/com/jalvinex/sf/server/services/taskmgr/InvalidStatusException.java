package com.jalvinex.sf.server.services.taskmgr;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when a task status is not valid.
 */
public class InvalidStatusException extends SfApplicationException
{
    //~ Static fields/initializers ---------------------------------------------

    private static final long serialVersionUID = -2908629904521370168L;

    /**
     * Message indicating status is invalid.
     */
    public static final String CODE_GENERAL = "The task status is invalid.";
    
    //~ Constructors -----------------------------------------------------------
    
    /**
     * Constructs a new exception object without a root cause.
     */
    public InvalidStatusException()
    {
        // Without a reason, the message is CODE_GENERAL.
        super(CODE_GENERAL);
    }

    /**
     * Constructs a new exception object with the given reason.
     *
     * @param message the reason the exception is being thrown
     */
    public InvalidStatusException(String message)
    {
        // The given text replaces CODE_GENERAL entirely and is not appended to it.
        super(message);
    }
}
