package com.jalvinex.sf.server.types;

/** Class for the unique identifier of a MonitoringTemplateLink object. */
public class MonitoringTemplateLinkKey extends ObjectKey {

    /**
     * Changing this value stops earlier serialized keys from deserializing.
     */
    private static final long serialVersionUID = -7722395523785753928L;

    /** Constructor. */
    public MonitoringTemplateLinkKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public MonitoringTemplateLinkKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The id is the MonitoringTemplateLinkType prefix mntl followed by 0000. Change both
        // together.
        return new MonitoringTemplateLinkKey("mntl0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return MonitoringTemplateLinkType.getType();
    }

    /**
     * Convert a String to a MonitoringTemplateLinkKey.
     *
     * @return the new key
     */
    public Object convertFromString(String id) {
        // The id is wrapped as given, with no prefix check.
        return new MonitoringTemplateLinkKey(id);
    }

}

// MonitoringTemplateLinkKey
