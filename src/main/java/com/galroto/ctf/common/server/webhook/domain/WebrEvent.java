/*
 * Read-only view of an event: numeric id, name and type.
 */
package com.galroto.ctf.common.server.webhook.domain;

public interface WebrEvent {
    int getEventId();

    String getEventName();
    String getEventType();

}
