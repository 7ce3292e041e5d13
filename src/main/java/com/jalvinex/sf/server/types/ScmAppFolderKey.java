/*
 * Key for ScmAppFolder objects: it wraps a guid string, reports the ScmAppFolderType instance as
 * its object type, and is built from a string or another key's guid; typeHandler returns one with
 * guid ScmApp0000.
 */
package com.jalvinex.sf.server.types;

public class ScmAppFolderKey
    extends FolderKey
{
    private static final long serialVersionUID = 8782872798142671905L;

    public ScmAppFolderKey(String guid)
    {
        super(guid);
    }

    public ScmAppFolderKey(SfKey key)
    {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler()
    {
        return new ScmAppFolderKey("ScmApp0000");
    }

    public ObjectType getObjectType()
    {
        return ScmAppFolderType.getType();
    }

    public Object convertFromString(String string)
    {
        return new ScmAppFolderKey(string);
    }
}
