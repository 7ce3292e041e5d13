package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

/**
 * Key type for GroupMonitoringSubscription.
 */
public class GroupMonitoringSubscriptionKey extends ObjectKey {

    /** Serial UID.  Bump #' when sigificant change is made to class format. */
    private static final long serialVersionUID = 3002151903451763885L;

    public GroupMonitoringSubscriptionKey(String guid) {
        super(guid);
    }

    public GroupMonitoringSubscriptionKey(SfKey key) {
        this(key.getGuid());
    }
    
    /**
     * Creates a key with a newly generated guid for this type's prefix.
     */
    public static GroupMonitoringSubscriptionKey generateId() {
        // The prefix is read from the type at call time. A new guid therefore always carries
        // whatever getPrefix returns, now "gmns".
        return new GroupMonitoringSubscriptionKey(GuidGenerator.newGuid(GroupMonitoringSubscriptionType.getType().getPrefix()));
    }

    public static TypeHandler typeHandler() {
        // A fixed guid, the prefix "gmns" followed by "0000". Unlike generateId, it is the same on
        // every call.
        return new GroupMonitoringSubscriptionKey("gmns0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return com.jalvinex.sf.server.types.GroupMonitoringSubscriptionType.getType();
    }

    /**
     * {@inheritDoc}
     */
    public Object convertFromString(String s) {
        return new GroupMonitoringSubscriptionKey(s);
    }
}
