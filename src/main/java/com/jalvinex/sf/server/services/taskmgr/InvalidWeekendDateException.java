/*
 * Reports that a task's start or end date falls on a weekend where that is not allowed, and
 * records which of the two dates failed so a caller can point at the right field; the message is
 * the same whatever flags are given.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when an attempt is made to specify dates like the following:
 * 
 * baseStart: "2000-01-01"
 * baseEnd: "2000-01-02"
 */
public class InvalidWeekendDateException extends SfApplicationException
{
    //~ Static fields/initializers ---------------------------------------------

    private static final long serialVersionUID = 2292538137970856880L;
    //~ Instance fields --------------------------------------------------------

    private boolean mStartDateInvalid;
    /**
     * Set only in the constructor and read through the accessors; both flags may be true at once.
     */
    private boolean mEndDateInvalid;
    
    //~ Constructors -----------------------------------------------------------

    public InvalidWeekendDateException(boolean isMStartDateInvalid, boolean isMEndDateInvalid)
    {
        super("A start or end date cannot fall on a weekend for a task that disallows it.");

        mStartDateInvalid = isMStartDateInvalid;
        mEndDateInvalid = isMEndDateInvalid;
    }

    //~ Methods ----------------------------------------------------------------

    public boolean isStartDateInvalid()
    {
        return mStartDateInvalid;
    }

    public boolean isEndDateInvalid()
    {
        return mEndDateInvalid;
    }
}
