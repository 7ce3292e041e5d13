package com.jalvinex.sf.server.types;

/**
 * Key for ItemRankType objects. Its typeHandler GUID starts with "rank", the prefix that type
 * returns.
 */
public class ItemRankKey extends ObjectKey {

    /**
     * Create a new ItemRankKey object, using the given GUID string as the
     * persistent identifier for the object.
     * @param embeddedGuid The string to use as the GUID for this object.
     */
    public ItemRankKey(String embeddedGuid) {
        super(embeddedGuid);
    }

    /**
     * Copy the GUID associated with an arbitrary SfKey into this Key. This is used primarily in
     * the process of converting from one type of Key to another of the same GUID without having
     * to access the server cache.
     * @param partialKey The Key whose GUID is to be copied.
     */
    public ItemRankKey(SfKey partialKey) {
        // Only the GUID is copied. A null partialKey throws NullPointerException.
        this(partialKey.getGuid());
    }

    /**
     * Get a typeHandler for this key
     */
    public static TypeHandler typeHandler() {
        // Builds a new key on each call, with a fixed GUID.
        return new ItemRankKey("rank0000");
    } // typeHandler

    public ObjectType getObjectType() {
        return ItemRankType.getType();
    }

    /** Convert a string into an appropriate key for this object type. */
    @Override
    public Object convertFromString(String string) {
        return new ItemRankKey(string);
    }

    private static final long serialVersionUID = 2763722454774703679L;

} // ItemRankKey
