package com.jalvinex.sf.server.services.event;

/**
 * Decides which events a registered listener receives.
 */
public interface EventFilter {

    /**
     * @return true if the listener is to receive the event
     */
    public boolean filterPass(Event event) throws EventFilterException;

}
