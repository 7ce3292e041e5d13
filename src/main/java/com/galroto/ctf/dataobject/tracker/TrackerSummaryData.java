package com.galroto.ctf.dataobject.tracker;

import java.io.Serializable;

/**
 * The counts of the open and closed artifacts of a tracker.
 */
public class TrackerSummaryData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mOpen;
    private int mClosed;

    public int getOpen() { return mOpen; }
    public void setOpen(int open) { mOpen = open; }
    public int getClosed() { return mClosed; }
    public void setClosed(int closed) { mClosed = closed; }
}
