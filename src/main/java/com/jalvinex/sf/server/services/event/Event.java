package com.jalvinex.sf.server.services.event;

import com.jalvinex.sf.server.types.SfKey;

import java.io.Serializable;

/**
 * Something that happened in the application, named by a category ("object.item.artifact",
 * "GroupMembership", ...) and an operation ("create", "update", ...).
 */
public abstract class Event implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mEventCategory;

    private final String mEventOperation;

    public Event(String eventCategory, String eventOperation) {
        mEventCategory = eventCategory;
        mEventOperation = eventOperation;
    }

    public String getEventCategory() {
        return mEventCategory;
    }

    public String getEventOperation() {
        return mEventOperation;
    }

    /**
     * @return the key of the object the event is about, or null if it is about none
     */
    public abstract SfKey getKey();
}
