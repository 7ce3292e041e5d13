package org.pentaho.di.core.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Pentaho Kettle's LoggingBuffer (org.pentaho.di), which is not served by Maven
 * Central. It keeps no lines: each message a job logs goes straight to the listeners.
 */
public class LoggingBuffer {

    private final List<KettleLoggingEventListener> mListeners =
            new CopyOnWriteArrayList<KettleLoggingEventListener>();

    public void addLoggingEventListener(KettleLoggingEventListener listener) {
        mListeners.add(listener);
    }

    /**
     * Hands a message to every listener.
     */
    public void addLoggingEvent(KettleLoggingEvent event) {
        for (KettleLoggingEventListener listener : mListeners) {
            listener.eventAdded(event);
        }
    }
}
