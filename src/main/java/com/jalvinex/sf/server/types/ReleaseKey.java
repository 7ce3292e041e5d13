/*
 * Key for Release objects; it extends FolderKey, in line with ReleaseType extending FolderType.
 */
package com.jalvinex.sf.server.types;

public class ReleaseKey extends FolderKey
{
    private static final long serialVersionUID = -4096558167306858118L;

    public ReleaseKey(String guid)
    {
        super(guid);
    }

    public ReleaseKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * The fixed guid starts with "rel", the prefix ReleaseType.getPrefix returns.
     */
    public static TypeHandler typeHandler()
    {
        return new ReleaseKey("rel0000");
    }

    public ObjectType getObjectType()
    {
        return ReleaseType.getType();
    }

    @Override
    public Object convertFromString(String stringValue)
    {
        return new ReleaseKey(stringValue);
    }
}
