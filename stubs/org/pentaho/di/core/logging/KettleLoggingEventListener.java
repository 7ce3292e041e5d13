package org.pentaho.di.core.logging;

/**
 * Stand-in for Pentaho Kettle's KettleLoggingEventListener (org.pentaho.di), which is not served
 * by Maven Central: receives every message the jobs log.
 */
public interface KettleLoggingEventListener {

    void eventAdded(KettleLoggingEvent event);
}
