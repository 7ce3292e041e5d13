package com.jalvinex.sf.server.types;

/**
 * Key for IntegratedAppCategoryType objects. The GUID prefix used in typeHandler must match that
 * type's getPrefix(), "iacat".
 */
public class IntegratedAppCategoryKey extends ObjectKey {
    
    /**
     * Create a new IntegratedAppCategoryKey object, using the given GUID string as the
     * persistent identifier for the object.
     * @param embeddedGuid The string to use as the GUID for this object.
     */
    public IntegratedAppCategoryKey(String embeddedGuid) {
        super(embeddedGuid);
    }
    
    /**
     * Copy the GUID associated with an arbitrary SfKey into this Key. This is used primarily in
     * the process of converting from one type of Key to another of the same GUID without having
     * to access the server cache.
     * @param partialKey The Key whose GUID is to be copied.
     */
    public IntegratedAppCategoryKey(SfKey partialKey) {
        // Only the GUID is copied, so a key of any type becomes this type. A null partialKey
        // throws NullPointerException.
        this(partialKey.getGuid());
    }
    
    /**
     * Get a typeHandler for this key
     */
    public static TypeHandler typeHandler() {
        // Builds a new key on each call, with a fixed GUID that starts with the type's prefix.
        return new IntegratedAppCategoryKey("iacat0000");
    } // typeHandler
    public ObjectType getObjectType() {
        return IntegratedAppCategoryType.getType();
    }

    /** Convert a string into an appropriate key for this object type. */
    @Override
    public Object convertFromString(String string) {
        return new IntegratedAppCategoryKey(string);
    } // convertFromString

    private static final long serialVersionUID = -2752208866769016644L;
    
} // class IntegratedAppCategoryKey
