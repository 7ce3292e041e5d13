/*
 * Builds and fires object events about user accounts; every such event gets the one category
 * "object.user", whatever its operation.
 */
package com.jalvinex.sf.server.services.event;

import com.jalvinex.sf.server.services.user.UserDO;

/**
 * An event about a user account; its category is "object.user".
 */
public class UserEvent extends ObjectEvent {

    private static final long serialVersionUID = 1L;

    public static final String USER_CATEGORY = CATEGORY + ".user";

    public UserEvent(String eventOperation, UserDO originalDO, UserDO updatedDO) {
        super(USER_CATEGORY, eventOperation, originalDO, updatedDO);
    }

    public static void notifyUpdate(UserDO originalDO, UserDO updatedDO) {
        // fire delivers the event to each registered listener whose filter passes it.
        fire(new UserEvent("update", originalDO, updatedDO));
    }
}
