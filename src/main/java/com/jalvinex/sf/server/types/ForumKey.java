package com.jalvinex.sf.server.types;

/**
 * GUID key for Discussion.Forum ObjectType.
 *
 */
public class ForumKey extends FolderKey {

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new ForumKey object.
     *
     * @param guid String GUID
     */
    public ForumKey(String guid) {
        // Passes the GUID up through FolderKey to ObjectKey.
        super(guid);
    }

    /**
     * Create a new ForumKey object.
     *
     * @param key
     */
    public ForumKey(SfKey key) {
        // Copies only the GUID of the given key. A null key throws NullPointerException before the
        // superclass constructor runs.
        this(key.getGuid());
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static TypeHandler typeHandler() {
        // The returned key serves as this class's TypeHandler. Its GUID begins with "forum", the
        // prefix ForumType.getPrefix returns.
        return new ForumKey("forum0000");
    }

    /**
     * Get the object type
     *
     * @return ObjectType the forum type
     */
    public ObjectType getObjectType() {
        return ForumType.getType();
    }



    /**
     * Builds a new ForumKey from the raw id string, for TypeHandler conversion.
     */
    public Object convertFromString(String idString) {
        return new ForumKey(idString);
    }

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = -2121139498464594506L;
}
