package com.jalvinex.sf.server.types;

/** Class for the unique identifier of a MimePart object. */
public class MimePartKey extends ObjectKey {

    /**
     * Changing this value stops earlier serialized keys from deserializing.
     */
    private static final long serialVersionUID = -4357123204367935594L;

    /** Constructor. */
    public MimePartKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public MimePartKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The id is the MimePartType prefix mime followed by 0000. Change both together.
        return new MimePartKey("mime0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return MimePartType.getType();
    }

    /**
     * Convert a String to a MimePartKey.
     * @return the new key
     */
    public Object convertFromString(String id) {
        // The id is wrapped as given, with no prefix check.
        return new MimePartKey(id);
    }

}

// MimePartKey
