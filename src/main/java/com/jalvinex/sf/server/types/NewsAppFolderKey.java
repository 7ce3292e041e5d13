package com.jalvinex.sf.server.types;

/** Class for the unique identifier of a NewsAppFolder object. */
public class NewsAppFolderKey extends FolderKey {

    /**
     * Changing this value stops earlier serialized keys from deserializing.
     */
    private static final long serialVersionUID = -873381567324925899L;

    /** Constructor. */
    public NewsAppFolderKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public NewsAppFolderKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The prefix NewsApp is mixed case and seven letters long, so this id is NewsApp plus
        // 0000. It must match NewsAppFolderType.getPrefix exactly.
        return new NewsAppFolderKey("NewsApp0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return NewsAppFolderType.getType();
    }

    /**
     * Convert a String to a NewsAppFolderKey.
     * @return the new key
     */
    public Object convertFromString(String id) {
        // The id is wrapped as given, with no prefix check.
        return new NewsAppFolderKey(id);
    }

}

// NewsAppFolderKey
