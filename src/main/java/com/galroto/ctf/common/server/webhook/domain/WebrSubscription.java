/*
 * Read-only view of a subscription linking subscriber and publisher ids to an event, with filters,
 * script, endpoint, status and headers.
 */
package com.galroto.ctf.common.server.webhook.domain;

public interface WebrSubscription {
    int getSubscriptionId();

    int getSubscriberId();

    int getPublisherId();

    String getSubscriptionName();

    String getEventName();

    String getSubscriptionFilter();

    String getCustomScript();

    String getWebhookEndpoint();

    String getHeaderFilterString();

    String getSubscriptionStatus();

    String getHttpHeaders();
}
