package com.jalvinex.sf.server.types;

/**
 * Class for the unique identifier of a LinkedApplication object.
 */
public class LinkedApplicationKey extends ItemKey {

    private static final long serialVersionUID = 5198841618795945749L;

    /** Constructor. */
    public LinkedApplicationKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public LinkedApplicationKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The id is the LinkedApplicationType prefix lapp followed by 0000. Change both together.
        return new LinkedApplicationKey("lapp0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return LinkedApplicationType.getType();
    }

    /**
     * Convert a String to a LinkedApplicationKey.
     *
     * @return the new key
     */

    public Object convertFromString(String id) {
        // The id is wrapped as given. Nothing here checks its prefix.
        return new LinkedApplicationKey(id);
    }

}

// LinkedApplicationKey
