package com.jalvinex.sf.events;

import java.io.Serializable;

/**
 * The messages an event handler gave back: the error messages that tell why an event was refused,
 * and the success messages.
 */
public class EventFeedback implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String[] mErrorMessages;

    private final String[] mSuccessMessages;

    public EventFeedback(String[] errorMessages, String[] successMessages) {
        mErrorMessages = errorMessages;
        mSuccessMessages = successMessages;
    }

    public String[] getErrorMessages() {
        return mErrorMessages;
    }

    public String[] getSuccessMessages() {
        return mSuccessMessages;
    }
}
