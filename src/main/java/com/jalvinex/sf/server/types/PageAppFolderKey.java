/*
 * Folder key bound to the PageAppFolder type; ids pass straight to FolderKey, and the SfKey
 * constructor reuses another key's guid.
 */
package com.jalvinex.sf.server.types;

public class PageAppFolderKey extends FolderKey
{
    private static final long serialVersionUID = 868073305939592106L;

    public PageAppFolderKey(String id)
    {
        super(id);
    }

    public PageAppFolderKey(SfKey key) { this(key.getGuid()); }

    /**
     * A sample key with a PageApp id; as a handler, its convertFromString builds new keys from
     * strings.
     */
    public static TypeHandler typeHandler()
    {
        return new PageAppFolderKey("PageApp0000");
    }
    
    public ObjectType getObjectType()
    {
        return PageAppFolderType.getType();
    }

    public Object convertFromString(String value)
    {
        return new PageAppFolderKey(value);
    }
}
