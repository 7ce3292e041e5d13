package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

/**
 * Key type for GuestMonitoringSubscription.
 */
public class GuestMonitoringSubscriptionKey extends ObjectKey {

    /** Serial UID.  Bump #' when sigificant change is made to class format. */
    private static final long serialVersionUID = 372930882764539801L;

    public GuestMonitoringSubscriptionKey(String guid) {
        super(guid);
    }

    public GuestMonitoringSubscriptionKey(SfKey key) {
        this(key.getGuid());
    }
    
    /**
     * Creates a key with a newly generated guid for this type's prefix.
     */
    public static GuestMonitoringSubscriptionKey generateId() {
        // The prefix comes from GuestMonitoringSubscriptionType at call time, "emns" now, so
        // generated guids follow any change to getPrefix.
        return new GuestMonitoringSubscriptionKey(GuidGenerator.newGuid(GuestMonitoringSubscriptionType.getType().getPrefix()));
    }

    public static TypeHandler typeHandler() {
        // A fixed guid made of the prefix "emns" and "0000". Unlike generateId, it is the same on
        // every call.
        return new GuestMonitoringSubscriptionKey("emns0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return com.jalvinex.sf.server.types.GuestMonitoringSubscriptionType.getType();
    }

    /**
     * {@inheritDoc}
     */
    public Object convertFromString(String s) {
        return new GuestMonitoringSubscriptionKey(s);
    }
}
