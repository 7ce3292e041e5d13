package com.jalvinex.sf.server.types;

/** Class for the unique identifier of a Moderator object. */
public class ModeratorKey extends ObjectKey {

    /**
     * Changing this value stops earlier serialized keys from deserializing.
     */
    private static final long serialVersionUID = -5292823658683314129L;

    /** Constructor. */
    public ModeratorKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public ModeratorKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The prefix modrt has five letters, so this id is modrt plus 0000, nine characters in
        // all.
        return new ModeratorKey("modrt0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return ModeratorType.getType();
    }

    /**
     * Convert a String to a ModeratorKey.
     * @return the new key
     */
    public Object convertFromString(String id) {
        // The id is wrapped as given, with no prefix check.
        return new ModeratorKey(id);
    }

}

// ModeratorKey
