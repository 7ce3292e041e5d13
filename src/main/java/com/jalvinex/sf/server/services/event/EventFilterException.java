package com.jalvinex.sf.server.services.event;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown by an EventFilter that cannot decide on an event.
 */
public class EventFilterException extends SfApplicationException {

    private static final long serialVersionUID = 1L;

    public EventFilterException(String message) {
        super(message);
    }
}
