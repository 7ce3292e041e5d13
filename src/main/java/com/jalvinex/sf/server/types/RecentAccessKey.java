/*
 * Key for RecentAccess objects: it wraps a guid string and reports RecentAccessType as its object
 * type.
 */
package com.jalvinex.sf.server.types;

public class RecentAccessKey extends ObjectKey
{
    private static final long serialVersionUID = 4324978692906806444L;

    public RecentAccessKey(String guid)
    {
        super(guid);
    }

    public RecentAccessKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * Returns a key built from a fixed guid that starts with "reac", the prefix
     * RecentAccessType.getPrefix returns.
     */
    public static TypeHandler typeHandler()
    {
        return new RecentAccessKey("reac0000");
    }

    public ObjectType getObjectType()
    {
        return RecentAccessType.getType();
    }

    @Override
    public Object convertFromString(String stringValue)
    {
        return new RecentAccessKey(stringValue);
    }
}
