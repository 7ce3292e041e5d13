package com.jalvinex.sf.server.apps.sfmain.event;

import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.event.EventListener;

/**
 * An event listener for tests: keeps the last event it was notified of.
 */
public class SampleEventListener implements EventListener {

    private Event mEvent;

    public synchronized void notifyEvent(Event event) {
        mEvent = event;
    }

    /**
     * @return the last event notified, or null
     */
    public synchronized Event getEvent() {
        return mEvent;
    }
}
