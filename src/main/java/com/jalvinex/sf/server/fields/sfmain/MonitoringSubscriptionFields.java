/*
 * Returns the subscription's id and object key as plain member strings. The user accessor wraps
 * its member string in a UserFields, so a path can go on into the subscribing user's members.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.MonitoringSubscription for query paths.
 */
public class MonitoringSubscriptionFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public MonitoringSubscriptionFields() {
        this("SfMain.MonitoringSubscription");
    }

    public MonitoringSubscriptionFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String objectKey() {
        return member("objectKey");
    }

    public UserFields user() {
        return new UserFields(member("user"));
    }
}
