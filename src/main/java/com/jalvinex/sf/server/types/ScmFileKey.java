/*
 * Key for ScmFile objects: it wraps a guid string, reports the ScmFileType instance as its object
 * type, and is built from a string or another key's guid; typeHandler returns one with guid
 * scmf0000.
 */
package com.jalvinex.sf.server.types;

public class ScmFileKey
    extends ObjectKey
{
    private static final long serialVersionUID = 6521572175387183176L;

    public ScmFileKey(String guid)
    {
        super(guid);
    }

    public ScmFileKey(SfKey key)
    {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler()
    {
        return new ScmFileKey("scmf0000");
    }

    public ObjectType getObjectType()
    {
        return ScmFileType.getType();
    }

    public Object convertFromString(String string)
    {
        return new ScmFileKey(string);
    }
}
