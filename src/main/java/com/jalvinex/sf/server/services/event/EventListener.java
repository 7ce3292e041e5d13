package com.jalvinex.sf.server.services.event;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Receives the events that the EventService delivers to it.
 */
public interface EventListener {

    public void notifyEvent(Event event) throws SfApplicationException;

}
