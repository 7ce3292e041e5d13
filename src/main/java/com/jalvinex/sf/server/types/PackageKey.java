/*
 * Folder key whose object type is the Package type; each constructor hands the id to FolderKey,
 * and the SfKey form copies the other key's guid.
 */
package com.jalvinex.sf.server.types;

public class PackageKey extends FolderKey
{
    private static final long serialVersionUID = -595545914744838757L;

    public PackageKey(String id)
    {
        super(id);
    }

    public PackageKey(SfKey key) { this(key.getGuid()); }

    public static TypeHandler typeHandler()
    {
        return new PackageKey("pkg0000");
    }

    public ObjectType getObjectType()
    {
        return PackageType.getType();
    }

    public Object convertFromString(String value)
    {
        return new PackageKey(value);
    }
}
