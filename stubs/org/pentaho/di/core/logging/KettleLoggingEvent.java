package org.pentaho.di.core.logging;

/**
 * Stand-in for Pentaho Kettle's KettleLoggingEvent (org.pentaho.di), which is not served by Maven
 * Central: one log message of a running job.
 */
public class KettleLoggingEvent {

    private final Object mMessage;
    private final long mTimeStamp;
    private final LogLevel mLevel;

    public KettleLoggingEvent(Object message, long timeStamp, LogLevel level) {
        mMessage = message;
        mTimeStamp = timeStamp;
        mLevel = level;
    }

    public Object getMessage() {
        return mMessage;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public LogLevel getLevel() {
        return mLevel;
    }
}
