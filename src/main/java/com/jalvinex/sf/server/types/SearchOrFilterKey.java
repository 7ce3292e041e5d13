/*
 * Key for SearchOrFilter objects: it wraps a guid string, reports the SearchOrFilterType instance
 * as its object type, and is built from a string or another key's guid; typeHandler returns one
 * with guid srch0000.
 */
package com.jalvinex.sf.server.types;

public class SearchOrFilterKey
    extends ObjectKey
{
    private static final long serialVersionUID = -7962913343120901127L;

    public SearchOrFilterKey(String guid)
    {
        super(guid);
    }

    public SearchOrFilterKey(SfKey key)
    {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler()
    {
        return new SearchOrFilterKey("srch0000");
    }

    public ObjectType getObjectType()
    {
        return SearchOrFilterType.getType();
    }

    public Object convertFromString(String string)
    {
        return new SearchOrFilterKey(string);
    }
}
