/*
 * Key for RootFolder objects: it wraps a guid string, reports the RootFolderType instance as its
 * object type, and is built from a string or from another key's guid; typeHandler returns one with
 * guid fold0000.
 */
package com.jalvinex.sf.server.types;

public class RootFolderKey
        extends FolderKey
{
    private static final long serialVersionUID = 7036012649948297949L;

    public RootFolderKey(String guid)
    {
        super(guid);
    }

    public RootFolderKey(SfKey key)
    {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler()
    {
        return new RootFolderKey("fold0000");
    }

    public ObjectType getObjectType()
    {
        return RootFolderType.getType();
    }

    public Object convertFromString(String string)
    {
        return new RootFolderKey(string);
    }
}
