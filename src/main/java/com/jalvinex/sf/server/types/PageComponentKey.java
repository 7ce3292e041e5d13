/*
 * Item key for page components; it reports the PageComponent type, and its constructors pass the
 * id, or another key's guid, to ItemKey.
 */
package com.jalvinex.sf.server.types;

public class PageComponentKey extends ItemKey
{
    private static final long serialVersionUID = -3862864155504185457L;

    public PageComponentKey(String id)
    {
        super(id);
    }

    public PageComponentKey(SfKey key) { this(key.getGuid()); }

    /**
     * The handler is a sample key with id pagec0000, used only for its conversion methods.
     */
    public static TypeHandler typeHandler()
    {
        return new PageComponentKey("pagec0000");
    }

    public ObjectType getObjectType()
    {
        return PageComponentType.getType();
    }

    public Object convertFromString(String value)
    {
        return new PageComponentKey(value);
    }
}
