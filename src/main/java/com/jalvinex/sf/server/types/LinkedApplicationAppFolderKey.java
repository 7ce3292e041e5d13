package com.jalvinex.sf.server.types;

/**
 * Folder key whose object type comes from LinkedApplicationAppFolderType.getType().
 */
public class LinkedApplicationAppFolderKey extends FolderKey {
    
    /**
     * Create a new LinkedApplicationAppFolderKey object, using the given GUID string as the
     * persistent identifier for the object.
     * @param embeddedGuid The string to use as the GUID for this object.
     */
    public LinkedApplicationAppFolderKey(String embeddedGuid) {
        super(embeddedGuid);
    }
    
    /**
     * Copy the GUID associated with an arbitrary SfKey into this Key. This is used primarily in
     * the process of converting from one type of Key to another of the same GUID without having
     * to access the server cache.
     * @param partialKey The Key whose GUID is to be copied.
     */
    public LinkedApplicationAppFolderKey(SfKey partialKey) {
        // Only the GUID is copied, so a key of any type becomes this folder key. A null partialKey
        // throws NullPointerException.
        this(partialKey.getGuid());
    }
    
    /**
     * Get a typeHandler for this key
     */
    public static TypeHandler typeHandler() {
        // Builds a new key on each call. Unlike the other keys here, the fixed GUID starts with
        // the mixed-case "lappApp".
        return new LinkedApplicationAppFolderKey("lappApp0000");
    } // typeHandler
    public ObjectType getObjectType() {
        return LinkedApplicationAppFolderType.getType();
    }

    /** Convert a string into an appropriate key for this object type. */
    @Override
    public Object convertFromString(String string) {
        // Wraps the string as given, so any text becomes the GUID of a new key.
        return new LinkedApplicationAppFolderKey(string);
    } // convertFromString

    private static final long serialVersionUID = -4025588754474248025L;
    
} // class LinkedApplicationAppFolderKey
