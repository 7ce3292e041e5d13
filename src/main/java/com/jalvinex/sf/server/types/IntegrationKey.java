package com.jalvinex.sf.server.types;

/**
 * Integration
 * <p>
 */
public class IntegrationKey extends ObjectKey {
    
    /**
     * Create a new IntegrationKey object, using the given GUID string as the
     * persistent identifier for the object.
     * @param embeddedGuid The string to use as the GUID for this object.
     */
    public IntegrationKey(String embeddedGuid) {
        super(embeddedGuid);
    }
    
    /**
     * Copy the GUID associated with an arbitrary SfKey into this Key. This is used primarily in
     * the process of converting from one type of Key to another of the same GUID without having
     * to access the server cache.
     * @param partialKey The Key whose GUID is to be copied.
     */
    public IntegrationKey(SfKey partialKey) {
        // Only the GUID is copied, so a key of any type becomes an IntegrationKey. A null
        // partialKey throws NullPointerException.
        this(partialKey.getGuid());
    }
    
    /**
     * Get a typeHandler for this key
     */
    public static TypeHandler typeHandler() {
        // Builds a new key on each call. The fixed GUID starts with "intg", the prefix
        // IntegrationType returns.
        return new IntegrationKey("intg0000");
    } // typeHandler
    public ObjectType getObjectType() {
        // Reading IntegrationType here triggers its class initialization, which builds its
        // operations and fills its operation map.
        return IntegrationType.getType();
    }

    /** Convert a string into an appropriate key for this object type. */
    @Override
    public Object convertFromString(String string) {
        return new IntegrationKey(string);
    } // convertFromString

    private static final long serialVersionUID = -2530081371471526783L;
    
} // class IntegrationKey
