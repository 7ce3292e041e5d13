package com.jalvinex.sf.httptest;

import java.util.Date;

/**
 * The outcome of the last run of a test: its status (0 passed, 1 failed, 2 error, 3 not implemented
 * yet, 4 never run), the cause of a failure or error, and when the run started and ended.
 */
public class HttpTestStatus {

    private final int mStatus;

    private final String mCause;

    private final Date mStartTime;

    private final Date mEndTime;

    public HttpTestStatus(int status) {
        this(status, null, null, null);
    }

    public HttpTestStatus(int status, String cause, Date startTime, Date endTime) {
        mStatus = status;
        mCause = cause;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getCause() {
        return mCause;
    }

    public Date getStartTime() {
        return mStartTime;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    /**
     * @return the time the run took, as getDurationString shows it, or null if it has no times
     */
    public String getElapsedTime() {
        if (mStartTime == null || mEndTime == null) {
            return null;
        }
        return getDurationString(mEndTime.getTime() - mStartTime.getTime());
    }

    /**
     * @param duration milliseconds
     * @return hours, minutes, seconds and milliseconds, such as "0:00:20.123"
     */
    public static String getDurationString(long duration) {
        return String.format("%d:%02d:%02d.%03d", duration / 3600000, duration / 60000 % 60, duration / 1000 % 60,
                duration % 1000);
    }
}
