/*
 * Key for SearchOrFilterField objects: it wraps a guid string, reports the SearchOrFilterFieldType
 * instance as its object type, and is built from a string or another key's guid; typeHandler
 * returns one with guid srchFld0000.
 */
package com.jalvinex.sf.server.types;

public class SearchOrFilterFieldKey
    extends ObjectKey
{
    private static final long serialVersionUID = -666674577763276505L;

    public SearchOrFilterFieldKey(String guid)
    {
        super(guid);
    }

    public SearchOrFilterFieldKey(SfKey key)
    {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler()
    {
        return new SearchOrFilterFieldKey("srchFld0000");
    }

    public ObjectType getObjectType()
    {
        return SearchOrFilterFieldType.getType();
    }

    public Object convertFromString(String string)
    {
        return new SearchOrFilterFieldKey(string);
    }
}
