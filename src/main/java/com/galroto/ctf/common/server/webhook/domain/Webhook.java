/*
 * Describes a webhook with get/set pairs for its name, event, target URL, flags, owning project,
 * subscription id and audit fields.
 */
package com.galroto.ctf.common.server.webhook.domain;

import java.util.Date;

/**
 * Interface representing a Webhook
 */
public interface Webhook {

    /**
     * The surrogate id has only a getter, so code using this interface cannot change it.
     */
    int getSurrogateId();

    String getName();
    void setName(String name);

    String getDescription();
    void setDescription(String description);

    String getEventType();
    void setEventType(String eventType) ;

    /**
     * Boolean flags use get* and set* names rather than is*, so any bean mapping must look for
     * getSucceedOnError, getDirectCall and getIsEnabled.
     */
    boolean getSucceedOnError();
    void setSucceedOnError(boolean succeedOnError);

    boolean getDirectCall();
    void setDirectCall(boolean directCall);

    boolean getUseInternalJsvm();
    void setUseInternalJsvm(boolean useInternalJsvm);

    String getProjectId();
    void setProjectId(String projectId);

    String getSubscriber();
    void setSubscriber(String subscriber);

    String getEvent();
    void setEvent(String event);

    int getSubscriptionId();
    void setSubscriptionId(int subscriptionId);
    
    String getUrl();
    void setUrl(String url);
    
    boolean getIsEnabled();
    void setIsEnabled(boolean isEnabled);

    /**
     * Creation and last-modified dates pair with the user ids below to record who changed the
     * webhook and when.
     */
    Date getDateCreated();
    void setDateCreated(Date dateCreated);

    String getCreatedById();
    void setCreatedById(String id);

    Date getDateLastModified();
    void setDateLastModified(Date dateLastModified);

    String getLastModifiedById();
    void setLastModifiedById(String id);
}
