/*
 * Item key for posts. It extends ItemKey rather than ObjectKey or FolderKey, keeps only a guid,
 * and maps back to the PostType singleton.
 */
package com.jalvinex.sf.server.types;

public class PostKey
        extends ItemKey {
    private static final long serialVersionUID = -1729967807393374776L;

    public PostKey(final String guid) {
        super(guid);
    }

    public PostKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * A placeholder key with the post prefix plus 0000, serving only as the TypeHandler.
     */
    public static TypeHandler typeHandler() {
        return new PostKey("post0000");
    }

    public ObjectType getObjectType() {
        return PostType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PostKey(guid);
    }
}
