package com.jalvinex.sf.server.types;

/** Class for the unique identifier of a MonitoringSubscription object. */
public class MonitoringSubscriptionKey extends ObjectKey {

    /**
     * Changing this value stops earlier serialized keys from deserializing.
     */
    private static final long serialVersionUID = 8871625131372309709L;

    /** Constructor. */
    public MonitoringSubscriptionKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public MonitoringSubscriptionKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The id is the MonitoringSubscriptionType prefix mnsb followed by 0000. Change both
        // together.
        return new MonitoringSubscriptionKey("mnsb0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return MonitoringSubscriptionType.getType();
    }

    /**
     * Convert a String to a MonitoringSubscriptionKey.
     * @return the new key
     */
    public Object convertFromString(String id) {
        // The id is wrapped as given, with no prefix check.
        return new MonitoringSubscriptionKey(id);
    }

}

// MonitoringSubscriptionKey
