package com.jalvinex.sf.server.types;

/**
 * Folder key for LinkPluggableComponentFolderType. Its typeHandler GUID starts with "prpl", the
 * prefix that type returns.
 */
public class LinkPluggableComponentFolderKey extends FolderKey {
    
    /**
     * Create a new LinkPluggableComponentFolderKey object, using the given GUID string as the
     * persistent identifier for the object.
     * @param embeddedGuid The string to use as the GUID for this object.
     */
    public LinkPluggableComponentFolderKey(String embeddedGuid) {
        super(embeddedGuid);
    }
    
    /**
     * Copy the GUID associated with an arbitrary SfKey into this Key. This is used primarily in
     * the process of converting from one type of Key to another of the same GUID without having
     * to access the server cache.
     * @param partialKey The Key whose GUID is to be copied.
     */
    public LinkPluggableComponentFolderKey(SfKey partialKey) {
        // Only the GUID is copied, so a key of any type becomes this folder key. A null partialKey
        // throws NullPointerException.
        this(partialKey.getGuid());
    }
    
    /**
     * Get a typeHandler for this key
     */
    public static TypeHandler typeHandler() {
        // Builds a new key on each call, with a fixed GUID.
        return new LinkPluggableComponentFolderKey("prpl0000");
    } // typeHandler
    public ObjectType getObjectType() {
        return LinkPluggableComponentFolderType.getType();
    }

    /** Convert a string into an appropriate key for this object type. */
    @Override
    public Object convertFromString(String string) {
        return new LinkPluggableComponentFolderKey(string);
    } // convertFromString

    private static final long serialVersionUID = 2088273146548082400L;
    
} // class LinkPluggableComponentFolderKey
