package org.pentaho.di.core.logging;

/**
 * Stand-in for Pentaho Kettle's KettleLogStore (org.pentaho.di), which is not served by Maven
 * Central: holds the one buffer that all jobs log to.
 */
public class KettleLogStore {

    private static final LoggingBuffer smAppender = new LoggingBuffer();

    private KettleLogStore() {
    }

    public static LoggingBuffer getAppender() {
        return smAppender;
    }
}
