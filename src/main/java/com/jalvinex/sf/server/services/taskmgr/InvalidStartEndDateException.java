package com.jalvinex.sf.server.services.taskmgr;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when an attempt is made to specify dates like the following:
 * 
 * baseStart: 2000-01-01
 * baseEnd: 2001-01-01
 * actualStart: 2001-02-01
 * actualEnd: 2001-01-01
 */
public class InvalidStartEndDateException extends SfApplicationException
{
    private static final long serialVersionUID = 961793017438307508L;

    /**
     * Message indicating an end date that is not after the start date.
     */
    public static final String CODE_GENERAL = "The end date must be after the start date.";
    
    /**
     * Constructs a new exception object without a root cause.
     */
    public InvalidStartEndDateException()
    {
        // The message is always CODE_GENERAL. In the documented example the actual end is a month
        // before the actual start, while the baseline dates are in order.
        super(CODE_GENERAL);
    }

}
