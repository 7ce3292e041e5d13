package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

/** Class for the unique identifier of a MonitoringSubscriptionException object. */
public class MonitoringSubscriptionExceptionKey extends ObjectKey {

    /**
     * Changing this value stops earlier serialized keys from deserializing.
     */
    private static final long serialVersionUID = -8638674221117827576L;

    /** Constructor. */
    public MonitoringSubscriptionExceptionKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public MonitoringSubscriptionExceptionKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static MonitoringSubscriptionExceptionKey generateId() {
        // The prefix is read from the type rather than written out, so new ids follow getPrefix.
        // The literal mnse0000 in typeHandler does not follow it and must be changed by hand.
        return new MonitoringSubscriptionExceptionKey(
            GuidGenerator.newGuid(MonitoringSubscriptionExceptionType.getType().getPrefix()));
    }

    public static TypeHandler typeHandler() {
        // The id is the type prefix mnse followed by 0000.
        return new MonitoringSubscriptionExceptionKey("mnse0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return MonitoringSubscriptionExceptionType.getType();
    }

    /**
     * Convert a String to a MonitoringSubscriptionExceptionKey.
     *
     * @return the new key
     */
    public Object convertFromString(String id) {
        // The id is wrapped as given, with no prefix check.
        return new MonitoringSubscriptionExceptionKey(id);
    }

}

// MonitoringSubscriptionExceptionKey
