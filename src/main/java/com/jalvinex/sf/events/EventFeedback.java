package com.jalvinex.sf.events;

import java.io.Serializable;

/**
 * Feedback that an aborting event handler gives back: the error messages that tell why the event
 * was refused.
 */
public class EventFeedback implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String[] mErrorMessages;

    public EventFeedback(String[] errorMessages) {
        mErrorMessages = errorMessages == null ? new String[0] : errorMessages;
    }

    public String[] getErrorMessages() {
        return mErrorMessages;
    }
}
