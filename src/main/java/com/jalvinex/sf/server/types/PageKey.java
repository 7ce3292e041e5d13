/*
 * Folder key for pages, tied to PageType; the SfKey constructor copies the given key's guid, and
 * the handler instance uses the id page0000.
 */
package com.jalvinex.sf.server.types;

public class PageKey extends FolderKey
{
    private static final long serialVersionUID = 3722175969475001408L;

    public PageKey(String id)
    {
        super(id);
    }

    public PageKey(SfKey key) { this(key.getGuid()); }

    public static TypeHandler typeHandler()
    {
        return new PageKey("page0000");
    }

    public ObjectType getObjectType()
    {
        return PageType.getType();
    }

    public Object convertFromString(String value)
    {
        return new PageKey(value);
    }
}
