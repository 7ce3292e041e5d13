package com.jalvinex.sf.etl.util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.pentaho.di.core.logging.KettleLoggingEvent;
import org.pentaho.di.core.logging.KettleLoggingEventListener;
import org.pentaho.di.core.logging.LogLevel;

/**
 * Forwards the messages of the Kettle jobs to the log4j logger "org.pentaho.di", at the log4j
 * level that EtlLogUtil maps to the message's Kettle level.
 */
public class PentahoLog4jLogging implements KettleLoggingEventListener {

    private static final Logger smLogger = Logger.getLogger("org.pentaho.di");

    @Override
    public void eventAdded(KettleLoggingEvent event) {
        Level level = getLog4jLevel(event.getLevel());
        if (level != null) {
            smLogger.log(level, event.getMessage());
        }
    }

    /**
     * @return the log4j level of a Kettle level, null for NOTHING
     */
    private static Level getLog4jLevel(LogLevel logLevel) {
        switch (logLevel) {
        case ERROR:
            return Level.ERROR;
        case MINIMAL:
            return Level.WARN;
        case BASIC:
            return Level.INFO;
        case DETAILED:
            return Level.DEBUG;
        case DEBUG:
        case ROWLEVEL:
            return Level.TRACE;
        default:
            return null;
        }
    }
}
