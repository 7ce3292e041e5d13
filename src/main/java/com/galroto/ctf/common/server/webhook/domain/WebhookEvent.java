package com.galroto.ctf.common.server.webhook.domain;

/**
 * Interface representing a Webhook Event
 */
public interface WebhookEvent {

    /**
     * Read-only view: no setters are declared for any of these values.
     */
    int getSurrogateId();

    String getEventName();
    String getEventType();

}
