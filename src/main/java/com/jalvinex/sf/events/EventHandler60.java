package com.jalvinex.sf.events;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the custom event handlers that the event engine loads. For each event the engine makes a
 * handler, hands it the event with init, and calls processEvent: for a synchronous handler an
 * exception from it rejects the event. The messages the handler adds make its feedback.
 */
public abstract class EventHandler60 {
    private EventContext mEventContext;

    private Object mOriginalData;

    private Object mUpdatedData;

    private String mSessionKey;

    private final List<String> mErrorMessages = new ArrayList<String>();

    private final List<String> mSuccessMessages = new ArrayList<String>();

    /**
     * Hands the handler the event: its context, the object's data before and after it (each
     * null where there is none, e.g. before a create), and the session key of the acting user.
     */
    public void init(EventContext eventContext, Object originalData, Object updatedData, String sessionKey) {
        mEventContext = eventContext;
        mOriginalData = originalData;
        mUpdatedData = updatedData;
        mSessionKey = sessionKey;
    }

    public abstract void processEvent() throws Exception;

    public EventContext getEventContext() {
        return mEventContext;
    }

    public Object getOriginalData() {
        return mOriginalData;
    }

    public Object getUpdatedData() {
        return mUpdatedData;
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    public void addErrorMessage(String message) {
        mErrorMessages.add(message);
    }

    public void addSuccessMessage(String message) {
        mSuccessMessages.add(message);
    }

    public EventFeedback getEventFeedback() {
        return new EventFeedback(mErrorMessages.toArray(new String[0]), mSuccessMessages.toArray(new String[0]));
    }
}
