/*
 * Key for SysTools objects: it wraps a guid string, reports the SysToolsType instance as its
 * object type, and is built from a string or another key's guid; typeHandler returns one with guid
 * syst0000.
 */
package com.jalvinex.sf.server.types;

public class SysToolsKey extends ObjectKey
{
    private static final long serialVersionUID = -6955275966731727999L;

    public SysToolsKey(String guid)
    {
        super(guid);
    }

    public SysToolsKey(SfKey key)
    {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler()
    {
        return new SysToolsKey("syst0000");
    }

    public ObjectType getObjectType()
    {
        return SysToolsType.getType();
    }

    public Object convertFromString(String string)
    {
        return new SysToolsKey(string);
    }
}
