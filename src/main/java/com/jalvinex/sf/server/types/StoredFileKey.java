/*
 * Key for StoredFile objects: it wraps a guid string, reports the StoredFileType instance as its
 * object type, and is built from a string or another key's guid; typeHandler returns one with guid
 * file0000.
 */
package com.jalvinex.sf.server.types;

public class StoredFileKey
        extends ObjectKey
{
    private static final long serialVersionUID = -6483917700345455592L;

    public StoredFileKey(String guid)
    {
        super(guid);
    }

    public StoredFileKey(SfKey key)
    {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler()
    {
        return new StoredFileKey("file0000");
    }

    public ObjectType getObjectType()
    {
        return StoredFileType.getType();
    }

    public Object convertFromString(String string)
    {
        return new StoredFileKey(string);
    }
}
