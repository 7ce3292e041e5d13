package com.jalvinex.sf.server.types;

/** Class for the unique identifier of a NewsPost object. */
public class NewsPostKey extends ItemKey {

    /**
     * Changing this value stops earlier serialized keys from deserializing.
     */
    private static final long serialVersionUID = 7263099689130672051L;

    /** Constructor. */
    public NewsPostKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public NewsPostKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The id is the NewsPostType prefix news followed by 0000. The folder type uses NewsApp
        // instead.
        return new NewsPostKey("news0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return NewsPostType.getType();
    }

    /**
     * Convert a String to a NewsPostKey.
     * @return the new key
     */
    public Object convertFromString(String id) {
        // The id is wrapped as given, with no prefix check.
        return new NewsPostKey(id);
    }

}

// NewsPostKey
