package com.jalvinex.sf.server.services.taskmgr;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when an attempt is made to update the rollup disable flag on a task whose parent
 * does not currently have rollup enabled.
 */
public class InvalidRollupPreferenceException extends SfApplicationException
{
    private static final long serialVersionUID = -2554847091251941882L;

    /**
     * Message indicating an invalid rollup preference.
     */
    public static final String CODE_GENERAL = "Invalid task status rollup preference";
    
    /**
     * Constructs a new exception object without a root cause.
     */
    public InvalidRollupPreferenceException()
    {
        // Every instance carries the same CODE_GENERAL text, and no form takes a cause, so the
        // task involved is not named.
        super(CODE_GENERAL);
    }

}
