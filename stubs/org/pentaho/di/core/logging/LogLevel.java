package org.pentaho.di.core.logging;

/**
 * Stand-in for Pentaho Kettle's LogLevel (org.pentaho.di), which is not served by Maven Central.
 * The levels in order of detail: a job logs a message when the message's level is no more
 * detailed than the job's.
 */
public enum LogLevel {
    NOTHING, ERROR, MINIMAL, BASIC, DETAILED, DEBUG, ROWLEVEL;

    /**
     * @param filter the level a job logs at
     * @return true when a message of this level is shown at the filter level
     */
    public boolean isVisible(LogLevel filter) {
        return this != NOTHING && ordinal() <= filter.ordinal();
    }
}
