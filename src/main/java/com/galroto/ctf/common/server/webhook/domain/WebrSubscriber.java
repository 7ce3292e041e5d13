/*
 * Read-only view of a subscriber: numeric id, name, HTTP headers.
 */
package com.galroto.ctf.common.server.webhook.domain;

public interface WebrSubscriber {
    int getSubscriberId();

    String getSubscriberName();

    String getHttpHeaders();
}
